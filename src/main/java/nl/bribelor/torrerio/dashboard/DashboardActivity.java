/*
 * Runs the dashboard. onCreate fetches its services from the application's DependencyContainer,
 * then setupContent runs the base onCreate, starts the auto-scrolling review pager, loads reviews
 * asynchronously and wires two buttons, after which onCreate wires the rest. On every resume a
 * logged-out user is sent to login, and an image is shown only while the preferences report a
 * profile warning. selectLivestock stores the chosen livestock and opens ChooseFeedActivity, and a
 * granted result for request 2100 opens SuppliersActivity.
 */
package nl.bribelor.torrerio.dashboard;

import callbacks.ErrorConsumer;

import dashboardui.ActivityListener;
import dashboardui.DashboardClickListener;

import reviewui.ReviewPagerAdapter;

import io.reactivex.Single;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Scroller;
import android.widget.Toast;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;

import app.ui.binding.ReviewBaseBinding;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.feed.ChooseFeedActivity;
import nl.bribelor.torrerio.model.entity.review.Review;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.ReviewService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.review.ReviewViewPager;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

import di.DependencyContainer;

import base.BaseActivity;
import nl.bribelor.torrerio.R;

public class DashboardActivity extends BaseActivity<ReviewBaseBinding> {
    public static final int DEFAULT_VALUE;
    public PreferenceService preferenceService;
    public ReviewPagerAdapter reviewAdapter;
    public ReviewService reviewService;
    public UserService userService;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Runs the base onCreate itself, so it must be called after the services are assigned, and the
     * binding is used only after that call.
     */
    public final void setupContent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReviewViewPager pager = this.binding.pager;
        this.reviewAdapter = new ReviewPagerAdapter();
        pager.setAdapter(this.reviewAdapter);
        pager.setInterval(5000L);
        // Schedule the next automatic page change
        Scroller scroller = pager.scroller;
        if (scroller != null) {
            double interval = pager.intervalMillis;
            double duration = scroller.getDuration();
            // The first change waits for the scroller duration scaled by maxScale over minScale,
            // plus the interval; for example a 250 ms duration with minScale 1 and maxScale 2
            // gives 500 + 5000 = 5500 ms.
            double delay = duration / pager.minScale * pager.maxScale;
            // Clearing any pending message 0 first keeps a single page change scheduled.
            pager.autoScrollHandler.removeMessages(0);
            pager.autoScrollHandler.sendEmptyMessageDelayed(0, (long) (delay + interval));
        }
        Single<List<Review>> reviews = this.reviewService.getReviews();
        // ActivityListener with code 0 receives the review list and ErrorConsumer with code 4
        // takes any error; the observer is added to disposables so the subscription is tracked
        // with the activity.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new ActivityListener(0, this), new ErrorConsumer(4));
        reviews.subscribe(observer);
        this.disposables.add(observer);
        this.binding.prevButton.setOnClickListener(new DashboardClickListener(this, 0));
        this.binding.saveButton.setOnClickListener(new DashboardClickListener(this, 1));

        // Request notification permission (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back with request code 101, which onRequestPermissionsResult below
            // does not branch on.
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    /**
     * Called from onResume; the base onResume runs before the login check.
     */
    public final void resumeAndCheckLogin() {
        super.onResume();

        if (!this.userService.isLoggedIn()) {
            redirectToLogin();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Services are fetched before setupContent because it subscribes through reviewService,
        // and onResume later reads preferenceService and userService.
        DependencyContainer dependencyContainer = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.preferenceService = (PreferenceService) dependencyContainer.preferenceServiceProvider.get();
        DatabaseService databaseService = (DatabaseService) dependencyContainer.databaseServiceProvider.get();
        this.userService = (UserService) dependencyContainer.userServiceProvider.get();
        ImageService imageService = (ImageService) dependencyContainer.imageServiceProvider.get();
        this.reviewService = (ReviewService) dependencyContainer.reviewServiceProvider.get();
        setupContent(savedInstanceState);
        // These buttons take DashboardClickListener codes 2 to 7; codes 0 and 1 are set in
        // setupContent.
        this.binding.deleteButton.setOnClickListener(new DashboardClickListener(this, 2));
        this.binding.cancelButton.setOnClickListener(new DashboardClickListener(this, 3));
        this.binding.editButton.setOnClickListener(new DashboardClickListener(this, 4));
        this.binding.nextButton.setOnClickListener(new DashboardClickListener(this, 5));
        this.binding.addButton.setOnClickListener(new DashboardClickListener(this, 6));
        this.binding.shareButton.setOnClickListener(new DashboardClickListener(this, 7));
    }

    @Override
    public final void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        // Only request 2100 is handled; an empty result array, as on a cancelled request, counts
        // as denied, and 0 equals PackageManager.PERMISSION_GRANTED.
        if (i2 == 2100) {
            if (iArr.length > 0 && iArr[0] == 0) {
                startActivity(new Intent(this, SuppliersActivity.class));
            } else {
                Toast.makeText(this, R.string.suppliers_location_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dashboard;
    }

    public final void selectLivestock(long livestockId) {
        // Stored before the start because ChooseFeedActivity reads the livestock from
        // preferenceService in its onCreate.
        this.preferenceService.setLivestockId(livestockId);
        startActivity(new Intent(this, ChooseFeedActivity.class));
    }

    @Override
    public final void onResume() {
        resumeAndCheckLogin();
        boolean hasProfileWarning = this.preferenceService.hasProfileWarning();

        View view = this.binding.image;
        // GONE rather than INVISIBLE, so the hidden image takes no layout space.
        view.setVisibility(hasProfileWarning ? View.VISIBLE : View.GONE);
    }
}
