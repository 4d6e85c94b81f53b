/*
 * Tests the supplier finder at a fixed screen size of 411 by 891 dp. Before each test an ApiServer
 * is started and coarse location permission is granted. Most tests go through open(), which waits
 * for the map, the location and a first list, then moves the camera back onto the location so the
 * last load is the one sized by the visible area. Loads finish off the main thread, so waitFor
 * keeps running the main looper with short real sleeps until a condition holds. The helpers read
 * supplier names from the list adapter, label filters from their adapter, rows from their view
 * holders, and markers from the map fragment's child views, which carry each marker's title as
 * their content description.
 */
package nl.bribelor.torrerio.suppliers;

import android.Manifest;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.maps.BaseProxy;
import com.google.android.gms.maps.internal.ProjectionDelegateProxy;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import app.suppliers.FilterChipViewHolder;
import app.suppliers.LabelFilter;
import app.suppliers.LabelFilterAdapter;
import app.suppliers.SupplierViewHolder;
import app.ui.binding.ItemCheckBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ListBindingBase;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.model.entity.supplier.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The supplier finder: the map on the location set on this machine (default -1.2864,36.8172),
 * the suppliers of the server stand-in around it, search and label filters, marker and row taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SuppliersActivityTest {

    // The server's suppliers within the visible map around the default location, nearest first.
    private static final List<String> NEARBY = Arrays.asList("Nairobi Dairy Feeds", "Westlands Fodder Farm", "Kiambu Agrovet");

    /**
     * Reset by JUnit for each test method, because it creates a new instance every time.
     */
    private TorreRioApplication app;
    /**
     * The screen under test, set by open() and by the location-off test. Only waitFor's timeout
     * message reads it, to list the suppliers shown at that moment.
     */
    private SuppliersActivity shown;

    /**
     * Runs before any activity is built, so the permission is already granted when the screen asks
     * for the location.
     */
    @Before
    public void grantLocationPermission() throws Exception {
        ApiServer.start();
        app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void opensOnTheLocationWithTheSuppliersAroundIt() throws Exception {
        // Opened from the dashboard's supplier button (the suppliers need no login).
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The button may start more than one activity; the loop below skips intents until it finds
        // the supplier screen or the queue runs out.
        dashboard.binding.addButton.performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        while (intent != null && !SuppliersActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(dashboard).getNextStartedActivity();
        }
        assertTrue(intent != null);
        // Opens the screen with the dashboard's own intent, so any extras it sets are part of the
        // test.
        SuppliersActivity activity = open(Robolectric.buildActivity(SuppliersActivity.class, intent).setup().get());
        ListBindingBase binding = (ListBindingBase) activity.binding;
        assertEquals(app.getString(R.string.supplier_title), binding.headerBinding.titleText.getText().toString());

        // The camera is on the location, and the visible area gave the radius of the last load.
        assertEquals(-1.2864, activity.location.getLatitude(), 1e-9);
        LatLng center = visibleRegion(activity).latLngBounds.getCenter();
        assertEquals(-1.2864, center.latitude, 0.01);
        assertEquals(36.8172, center.longitude, 0.01);

        // One marker per supplier, on the map and in the lookup table.
        assertEquals(NEARBY, markerTitles(activity));
        // The lookup table of markers has one entry per supplier, just like the map.
        assertEquals(3, activity.markers.size());

        // The rows: name and town, subtitle, distance, description, phone and website.
        ItemDetailBinding row = row(activity, 0);
        assertEquals("Nairobi Dairy Feeds - Nairobi", row.amountText.getText().toString());
        assertEquals("Feed mill", row.priceText.getText().toString());
        assertEquals("0.8 km", row.dateText.getText().toString());
        Supplier first = (Supplier) activity.adapter.getCurrentList().get(0);
        assertEquals("Dairy meal, calf pellets and mineral licks", row.subtitleText.getText().toString());
        assertEquals(first.getPhone(), row.quantityText.getText().toString());
        assertEquals(first.getUrl(), row.totalText.getText().toString());
        assertEquals(2, row.chipGroup.getChildCount());
        android.location.Location kiambu = new android.location.Location("test");
        kiambu.setLatitude(-1.1714);
        kiambu.setLongitude(36.8356);
        // Kiambu's expected distance is computed from the activity's own location and formatted
        // with the same string resource, so the row has to match the app's distance calculation
        // and formatting.
        assertEquals(app.getString(R.string.supplier_distance, activity.location.distanceTo(kiambu) / 1000),
                row(activity, 2).dateText.getText().toString());

        // A row tap expands it and opens its marker's info window; a second tap folds it.
        ItemDetailBinding top = row(activity, 0);
        // Rows start folded, with their details hidden.
        assertEquals(View.GONE, top.subtitleText.getVisibility());
        top.getRoot().performClick();
        // The 20 ms idle lets the click's rebind and relayout run before the row is read again.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, row(activity, 0).subtitleText.getVisibility());
        // The address starts below the image, which sits beside the description.
        assertTrue(row(activity, 0).titleText.getTop() >= row(activity, 0).imageView.getBottom());
        // Opening the info window changes the pin's text to the name followed by a newline and
        // further details.
        assertTrue(markerPin(activity, "Nairobi Dairy Feeds").getText().toString().startsWith("Nairobi Dairy Feeds\n"));
        // The row is fetched again each time because its view holder may have been rebound after
        // the click.
        row(activity, 0).getRoot().performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, row(activity, 0).subtitleText.getVisibility());

        // The toggle leaves the map alone on screen.
        binding.filterToggle.performClick();
        assertEquals(View.GONE, binding.historyContainer.getVisibility());
        binding.filterToggle.performClick();
        assertEquals(View.VISIBLE, binding.historyContainer.getVisibility());
    }

    @Test
    public void searchAndLabelFiltersNarrowTheSuppliersAndKeepEarlierChoices() throws Exception {
        SuppliersActivity activity = open(Robolectric.buildActivity(SuppliersActivity.class).setup().get());
        ListBindingBase binding = (ListBindingBase) activity.binding;
        LabelFilterAdapter labels = (LabelFilterAdapter) binding.recyclerView.getAdapter();
        // The label filters are built from the labels of the three suppliers now shown.
        assertEquals(Arrays.asList("Agrovet", "Feed mill", "Minerals", "Roughage"), labelNames(labels));

        // Text alone: name, town, subtitle, description or label, in any case.
        binding.searchInput.setText("HAY");
        waitFor(() -> names(activity).equals(Arrays.asList("Westlands Fodder Farm")));
        assertEquals(Arrays.asList("Westlands Fodder Farm"), markerTitles(activity));
        binding.searchInput.setText("minerals");
        waitFor(() -> names(activity).equals(Arrays.asList("Nairobi Dairy Feeds", "Kiambu Agrovet")));
        binding.searchInput.setText("");
        waitFor(() -> names(activity).equals(NEARBY));

        // The label overlay opens with the suppliers' labels; a row tap selects its label.
        binding.listContainer.performClick();
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, binding.emptyContainer.getVisibility());
        filterRow(activity, "Minerals").getRoot().performClick();
        waitFor(() -> names(activity).equals(Arrays.asList("Nairobi Dairy Feeds", "Kiambu Agrovet")));
        assertTrue(filterRow(activity, "Minerals").checkBox.isChecked());
        binding.emptyContainer.performClick();
        assertEquals(View.GONE, binding.recyclerView.getVisibility());

        // Label and text together.
        binding.searchInput.setText("dairy");
        waitFor(() -> names(activity).equals(Arrays.asList("Nairobi Dairy Feeds")));
        binding.searchInput.setText("");
        waitFor(() -> names(activity).size() == 2);

        // A new load keeps the choice; where the label is gone it stays as a locked placeholder
        // and filters nothing, and it is back in force when the label returns.
        activity.loadSuppliers(-1.2676, 36.8108, 1000);
        waitFor(() -> names(activity).equals(Arrays.asList("Westlands Fodder Farm")));
        LabelFilter placeholder = label(labels, "Minerals");
        assertTrue(placeholder.selected && placeholder.locked);
        // The wide 50000 load brings Minerals back; it is unlocked and filters again, leaving the
        // two suppliers that carry it.
        activity.loadSuppliers(-1.2864, 36.8172, 50000);
        waitFor(() -> names(activity).equals(Arrays.asList("Nairobi Dairy Feeds", "Kiambu Agrovet")));
        assertTrue(label(labels, "Minerals").selected && !label(labels, "Minerals").locked);

        // A second tap on the row clears the choice.
        binding.listContainer.performClick();
        filterRow(activity, "Minerals").getRoot().performClick();
        waitFor(() -> names(activity).equals(NEARBY));
        binding.emptyContainer.performClick();

        // Where there are no suppliers there are no labels to filter by: a toast says so.
        activity.loadSuppliers(10.0, 10.0, 1000);
        // No supplier lies near this point, so both the list and the labels end up empty.
        waitFor(() -> labels.getItemCount() == 0 && names(activity).isEmpty());
        binding.listContainer.performClick();
        // The toast is compared with a string read by its raw resource id, and the overlay stays
        // closed.
        assertEquals(app.getString(2131887546), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
    }

    @Test
    public void aMarkerTapScrollsTheListToItsSupplierAndMovingTheMapReloads() throws Exception {
        SuppliersActivity activity = open(Robolectric.buildActivity(SuppliersActivity.class).setup().get());
        ListBindingBase binding = (ListBindingBase) activity.binding;
        RecyclerView list = binding.historyRecycler;
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The list starts scrolled to the top.
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // Kiambu is the third row, index 2. Two seconds of looper time let the list scroll until
        // that row is fully in view.
        markerPin(activity, "Kiambu Agrovet").performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, layout.findLastCompletelyVisibleItemPosition());
        assertTrue(list.computeVerticalScrollOffset() > 0);
        // The tap moved the camera to the marker without reloading; afterwards the screen
        // listens to the camera again.
        assertEquals(NEARBY, names(activity));

        // Moving the map loads the suppliers within the newly visible area.
        android.location.Location eldoret = new android.location.Location("test");
        eldoret.setLatitude(0.5143);
        eldoret.setLongitude(35.2698);
        // Moving the camera ends in a camera-idle event, and that load uses the newly visible
        // area.
        activity.moveCameraTo(eldoret, activity.map);
        waitFor(() -> names(activity).equals(Arrays.asList("Eldoret Grain Store")));
        assertEquals(Arrays.asList("Eldoret Grain Store"), markerTitles(activity));
    }

    @Test
    public void withLocationOffTheMapsFirstCameraIdleLoadsWhatItShows() throws Exception {
        // With this property set the activity gets no location, as asserted below. The finally
        // block clears it, so later tests in the same JVM get their location again.
        System.setProperty("gms.location", "off");
        try {
            SuppliersActivity activity = Robolectric.buildActivity(SuppliersActivity.class).setup().get();
            // Sets shown by hand because open() would wait for a location that never comes.
            shown = activity;
            waitFor(() -> !names(activity).isEmpty());
            assertEquals(null, activity.location);
            assertTrue(names(activity).containsAll(NEARBY));
            // Without a location the first load comes from the camera-idle event, so only a
            // superset of NEARBY is required, together with one marker per listed supplier.
            assertEquals(names(activity).size(), activity.markers.size());
        } finally {
            System.clearProperty("gms.location");
        }
    }

    @Test
    public void theRadiusIsHalfTheDiagonalOfTheVisibleArea() throws Exception {
        SuppliersActivity activity = open(Robolectric.buildActivity(SuppliersActivity.class).setup().get());
        // Moves away to Eldoret first and waits, so the Nairobi suppliers leave the list. The
        // later assertion can then only pass after a fresh load at the midpoint.
        activity.moveCameraTo(location(0.5143, 35.2698), activity.map);
        waitFor(() -> names(activity).equals(Arrays.asList("Eldoret Grain Store")));

        // The visible area is about 123 km corner to corner, so the radius is about 61 km. From
        // this point between Nairobi and Nakuru the Nairobi suppliers lie 47 to 56 km away, and
        // Nakuru 82 km: within the diagonal, but not within the radius. Nearest first.
        activity.moveCameraTo(location(-0.8921, 36.5219), activity.map);
        List<String> within = Arrays.asList("Kiambu Agrovet", "Westlands Fodder Farm", "Nairobi Dairy Feeds");
        waitFor(() -> names(activity).equals(within));
        assertEquals(within, markerTitles(activity));
    }

    private static android.location.Location location(double latitude, double longitude) {
        android.location.Location location = new android.location.Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Waits for the map, the location and the first suppliers. The first load (no radius) and the
     * one of the camera coming to rest on the location (the visible area) run side by side, so
     * once both are in the camera comes to rest there once more: the visible area decides.
     */
    private SuppliersActivity open(SuppliersActivity activity) throws InterruptedException {
        // Setting shown first lets a timeout in any of the waits below report what the screen
        // showed.
        shown = activity;
        waitFor(() -> activity.map != null && activity.location != null && !names(activity).isEmpty());
        // Keeps running the looper for 500 ms of real time, so the two loads that overlap can both
        // finish before the camera is moved again.
        long settled = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < settled) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The move ends in one more camera-idle load, sized by the visible area, which is the list
        // the tests expect.
        activity.moveCameraTo(activity.location, activity.map);
        waitFor(() -> names(activity).equals(NEARBY));
        // The list keeps its top row in view across reloads; the first camera idle's load may
        // have put another supplier there.
        ((ListBindingBase) activity.binding).historyRecycler.scrollToPosition(0);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Gives back an empty list for a null activity, so waitFor's timeout message still works
     * before any screen is set.
     */
    private static List<String> names(SuppliersActivity activity) {
        List<String> names = new ArrayList<>();
        if (activity == null) {
            return names;
        }
        for (Object supplier : activity.adapter.getCurrentList()) {
            names.add(((Supplier) supplier).getName());
        }
        return names;
    }

    private static List<String> labelNames(LabelFilterAdapter labels) {
        List<String> names = new ArrayList<>();
        for (Object label : labels.getCurrentList()) {
            names.add(((LabelFilter) label).name);
        }
        return names;
    }

    /**
     * Fails the test with the missing label's name instead of returning null.
     */
    private static LabelFilter label(LabelFilterAdapter labels, String name) {
        for (Object label : labels.getCurrentList()) {
            if (((LabelFilter) label).name.equals(name)) {
                return (LabelFilter) label;
            }
        }
        throw new AssertionError("no label " + name);
    }

    /**
     * Scrolls to the position first, because findViewHolderForAdapterPosition returns null for a
     * row that isn't laid out. The idle then lets the layout run.
     */
    private static ItemDetailBinding row(SuppliersActivity activity, int position) {
        RecyclerView list = ((ListBindingBase) activity.binding).historyRecycler;
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ((SupplierViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private static ItemCheckBinding filterRow(SuppliersActivity activity, String name) {
        RecyclerView list = ((ListBindingBase) activity.binding).recyclerView;
        LabelFilterAdapter labels = (LabelFilterAdapter) list.getAdapter();
        // Finds the row's position by label name; unlike row(), it doesn't scroll, so the label
        // has to be laid out already in the overlay.
        int position = labels.getCurrentList().indexOf(label(labels, name));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return ((FilterChipViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private static ViewGroup mapView(SuppliersActivity activity) {
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.supplier_map).getView();
    }

    /**
     * Counts every child view of the map fragment as one marker and reads its content description
     * as the title, so the titles come back in the map's child order.
     */
    private static List<String> markerTitles(SuppliersActivity activity) {
        ViewGroup map = mapView(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            titles.add(String.valueOf(map.getChildAt(i).getContentDescription()));
        }
        return titles;
    }

    /**
     * Compares with contentEquals because the content description is a CharSequence; fails the
     * test if no pin has that title.
     */
    private static android.widget.TextView markerPin(SuppliersActivity activity, String title) {
        ViewGroup map = mapView(activity);
        for (int i = 0; i < map.getChildCount(); i++) {
            if (title.contentEquals(map.getChildAt(i).getContentDescription())) {
                return (android.widget.TextView) map.getChildAt(i);
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** What the map shows, asked of it as the camera-idle callback asks. */
    private static VisibleRegion visibleRegion(SuppliersActivity activity) throws Exception {
        // Makes the same binder calls the camera-idle callback makes: one transaction to the map
        // delegate returns a binder, which is wrapped as a projection proxy, and a second
        // transaction returns the region.
        BaseProxy map = (BaseProxy) activity.map.delegate;
        Parcel reply = map.transactForReply(map.obtainParcel(), 26);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        BaseProxy projection = new ProjectionDelegateProxy(binder);
        Parcel region = projection.transactForReply(projection.obtainParcel(), 3);
        // A leading int of 0 means no region was written to the parcel, and the method then
        // returns null.
        VisibleRegion visible = region.readInt() != 0 ? VisibleRegion.CREATOR.createFromParcel(region) : null;
        region.recycle();
        return visible;
    }

    /** Runs the main looper (frames included) until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows 15 seconds of real time. It idles once before the first check so pending
        // main-thread work runs, and sleeps 10 ms between rounds so background loads can finish.
        // On timeout the failure message lists the suppliers shown.
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; suppliers shown: " + names(shown));
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
