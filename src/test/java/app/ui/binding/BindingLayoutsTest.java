/*
 * Walks every layout id that the app's binder mapper knows and inflates each through the data
 * binding library. For each layout it checks four things: a binding comes back, that binding is
 * the one registered on its root, every view-like public field is non-null (also inside included
 * bindings), and the mapper maps the layout's tag back to the same id.
 */
package app.ui.binding;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import nl.bribelor.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Every layout in the mapper's table inflates into its binding, with each declared view set. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A screen's inflater, since activity_suppliers holds a fragment.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        // This only supplies layout params: inflate is called with attachToParent false, so
        // nothing is added to it.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // The mapper DataBindingUtil loads, which hands on to the app's.
        androidx.databinding.DataBinderMapper mapper = new androidx.databinding.DataBinderMapperImpl();

        // The expected count is fixed, so adding or removing a mapped layout means changing the 50
        // here.
        assertEquals(50, DataBinderMapperImpl.layoutIdToIndex.size());
        for (int i = 0; i < DataBinderMapperImpl.layoutIdToIndex.size(); i++) {
            int layoutId = DataBinderMapperImpl.layoutIdToIndex.keyAt(i);
            // The resource name labels every assertion, so a failure names its layout.
            String name = app.getResources().getResourceEntryName(layoutId);

            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(name, binding);
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertFieldsSet(name, binding);
            // The tag is the layout name plus "_0", for example "layout/activity_browser_0".
            assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
        }
    }

    /** The binding's public View, binding and ViewStubProxy fields, and those of included bindings. */
    private static void assertFieldsSet(String where, ViewDataBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            // Only views, nested bindings and stub proxies are checked; fields of other types are
            // skipped.
            if (!View.class.isAssignableFrom(type) && !ViewDataBinding.class.isAssignableFrom(type) && type != ViewStubProxy.class) {
                continue;
            }
            Object value = field.get(binding);
            String path = where + "." + field.getName();
            assertNotNull(path, value);
            if (value instanceof ViewDataBinding) {
                // An included layout's binding is checked the same way, with the path extended by
                // each field name.
                assertFieldsSet(path, (ViewDataBinding) value);
            } else if (value instanceof ViewStubProxy) {
                // The stub must be present even before it is inflated.
                assertNotNull(path, ((ViewStubProxy) value).getViewStub());
            }
        }
    }
}
