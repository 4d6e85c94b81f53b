// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The map view. Each marker is a small view at
 * its projected place, titled by its content description, and a tap on it is a marker tap; the
 * open info window shows the marker's title. Dragging the map moves the camera, and lifting the
 * finger reports camera idle, as does its first showing.
 */
final class MapSurface extends FrameLayout {
    private final MapRenderer renderer;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean shown;

    MapSurface(Context context, MapRenderer renderer) {
        super(context);
        this.renderer = renderer;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only a flat background is drawn, with none of the tiles, roads or labels that the Play
        // services map shows.
        setBackgroundColor(Color.rgb(229, 227, 223));
        setContentDescription("Google Map");
    }

    void showMarkers() {
        removeAllViews();
        double[] size = sizeDp();
        double left = renderer.toX(renderer.target.longitude) - size[0] / 2.0;
        double top = renderer.toY(renderer.target.latitude) - size[1] / 2.0;
        float density = renderer.density();
        for (final MarkerHost marker : renderer.markers) {
            TextView pin = new TextView(getContext());
            boolean open = marker == renderer.infoWindowMarker;
            // The info window holds only the title here, while Play services also shows the
            // marker's snippet.
            pin.setText(open && marker.title != null ? marker.title + "\n\u25BC" : "\u25BC");
            pin.setGravity(Gravity.CENTER_HORIZONTAL);
            pin.setTextColor(Color.rgb(234, 67, 53));
            if (open) {
                pin.setBackgroundColor(Color.WHITE);
            }
            pin.setContentDescription(marker.title);
            pin.setOnClickListener(v -> renderer.onMarkerTapped(marker));
            pin.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            pin.setTranslationX((float) ((renderer.toX(marker.position.longitude) - left) * density) - pin.getMeasuredWidth() / 2f);
            pin.setTranslationY((float) ((renderer.toY(marker.position.latitude) - top) * density) - pin.getMeasuredHeight());
            addView(pin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private double[] sizeDp() {
        return renderer.sizeDp();
    }

    /**
     * The first size is the map first shown: like a map that has loaded, it reports camera idle
     * once, on the main looper.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::showMarkers);
        if (!shown && w > 0 && h > 0) {
            shown = true;
            renderer.cameraStopped();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags are handled; the pinch, double-tap and fling gestures that zoom or
        // scroll the Play services map do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                float density = renderer.density();
                renderer.pan(dx / density, dy / density);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    renderer.cameraStopped();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
