/*
 * Keeps its own list of reviews, which setReviews refills. It builds a fresh ImageView for every
 * page the ViewPager asks for and removes that view again in destroyItem. The view itself serves
 * as the page's key.
 */
package reviewui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import nl.bribelor.torrerio.model.entity.review.Review;

/**
 * One page per review, showing the review's image.
 */
public final class ReviewPagerAdapter extends PagerAdapter {
    public final List<Review> reviews = new ArrayList<>();

    public final void setReviews(List<Review> reviews) {
        // The list is cleared before copying, so the caller's list is copied in and later changes
        // to it do not show. Passing this adapter's own list would leave it empty.
        this.reviews.clear();
        this.reviews.addAll(reviews);
        // ViewPager expects this call whenever the page count changes.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return reviews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(imageView).load(reviews.get(position).getImage()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison is enough here.
        return view == object;
    }
}
