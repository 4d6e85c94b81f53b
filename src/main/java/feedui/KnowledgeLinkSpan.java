/*
 * Handles taps on a link in the feed quantity overview text. Only a span whose URL matches one
 * fixed internal knowledge-database address does anything: it opens the knowledge base screen with
 * a web address and a translated title as extras. Any other URL is ignored.
 */
package feedui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import web.KnowledgeBaseActivity;

public final class KnowledgeLinkSpan extends ClickableSpan {

    public final FeedQuantityOverviewActivity activity;
    public final URLSpan span;

    public KnowledgeLinkSpan(FeedQuantityOverviewActivity activity, URLSpan span) {
        this.activity = activity;
        this.span = span;
    }

    @Override
    public final void onClick(View v) {
        if ("app://knowledge-database/".equals(span.getURL())) {
            String title = activity.getString(R.string.label_recommended_value_feeds_KD);
            Intent intent = new Intent(activity, KnowledgeBaseActivity.class);
            intent.putExtra("url", "https://www.knowledgebase.example/knowledge-database");
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }
}
