/*
 * Maps Android layout resource ids to data binding classes for this app's layouts. A static table
 * turns each layout id into a case number from 1 to 50. getDataBinder uses that number to check
 * the root view's tag against the expected layout/<name>_0 string and build the paired binding.
 * getLayoutId walks the same table backwards through LAYOUT_NAMES to turn a tag into a layout id,
 * so the table numbers, the switch cases and the LAYOUT_NAMES positions (number minus one) must
 * stay in step. collectDependencies hands the data binding library's base adapters mapper to the
 * framework as a dependency.
 */
package nl.bribelor;

import util.StringUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActivityListBindingImpl;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.ButtonsHeaderBindingImpl;
import app.ui.binding.CardContentBinding;
import app.ui.binding.CardImageBinding;
import app.ui.binding.ConstraintFormBinding;
import app.ui.binding.ContentMainBindingImpl;
import app.ui.binding.DetailBinding;
import app.ui.binding.DrawerContentBindingImpl;
import app.ui.binding.DrawerListBinding;
import app.ui.binding.DrawerMainBindingImpl;
import app.ui.binding.DrawerMenuActivityBinding;
import app.ui.binding.DrawerNavigationBinding;
import app.ui.binding.DrawerSearchBinding;
import app.ui.binding.EditTextsFlipperBindingImpl;
import app.ui.binding.FormActivityBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.IconButtonBinding;
import app.ui.binding.InputPairBindingImpl;
import app.ui.binding.InputRowAltBinding;
import app.ui.binding.InputRowBinding;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ItemCheckBindingImpl;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.ItemDetailBindingImpl2;
import app.ui.binding.ItemFormBindingImpl;
import app.ui.binding.ItemInputBindingImpl;
import app.ui.binding.ItemSummaryBindingImpl;
import app.ui.binding.ListBinding;
import app.ui.binding.ListScreenBindingImpl;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MenuScreenBindingImpl;
import app.ui.binding.NavigationDrawerBinding;
import app.ui.binding.NotesFlipperBindingImpl;
import app.ui.binding.ProgressStepBinding;
import app.ui.binding.RefreshWebBindingImpl;
import app.ui.binding.RoughageBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.ScrollPanelBinding;
import app.ui.binding.SimpleDrawerBinding;
import app.ui.binding.StatsBinding;
import app.ui.binding.StatusFrameBinding;
import app.ui.binding.StepsHeaderBinding;
import app.ui.binding.SummaryRowBinding;
import app.ui.binding.ToolbarActivityBinding;
import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding.TripleTextBinding;
import app.ui.binding.ViewHeaderActivityBindingImpl;
import app.ui.binding.ReviewFormBinding;
import nl.bribelor.torrerio.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are case numbers 1 to 50. A missing key reads as 0 through
     * SparseIntArray.get, which both lookups treat as unknown. The initial capacity of 50 matches
     * the 50 entries filled below, so the array need not grow while the class loads.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(50);

    static {
        // Filled once when the class loads, before any lookup can run. Numbers follow the
        // alphabetical order of the layout names, the same order as LAYOUT_NAMES. Because put
        // replaces an existing key, two layout constants holding the same id would leave only the
        // later number, and the earlier layout would become unreachable.
        layoutIdToIndex.put(R.layout.activity_browser, 1);
        layoutIdToIndex.put(R.layout.activity_choice_list, 2);
        layoutIdToIndex.put(R.layout.activity_credits, 3);
        layoutIdToIndex.put(R.layout.activity_dairy_milk_feed_selection, 4);
        layoutIdToIndex.put(R.layout.activity_dairy_roughage_selection, 5);
        layoutIdToIndex.put(R.layout.activity_dashboard, 6);
        layoutIdToIndex.put(R.layout.activity_disclaimer, 7);
        layoutIdToIndex.put(R.layout.activity_feed_quantity_overview, 8);
        layoutIdToIndex.put(R.layout.activity_hintscreen, 9);
        layoutIdToIndex.put(R.layout.activity_ingredients, 10);
        layoutIdToIndex.put(R.layout.activity_login, 11);
        layoutIdToIndex.put(R.layout.activity_manual, 12);
        layoutIdToIndex.put(R.layout.activity_milk_yield_advice, 13);
        layoutIdToIndex.put(R.layout.activity_my_account, 14);
        layoutIdToIndex.put(R.layout.activity_npc_info, 15);
        layoutIdToIndex.put(R.layout.activity_nutrition, 16);
        layoutIdToIndex.put(R.layout.activity_pasture_advice, 17);
        layoutIdToIndex.put(R.layout.activity_select_species, 18);
        layoutIdToIndex.put(R.layout.activity_settings, 19);
        layoutIdToIndex.put(R.layout.activity_setup_feed, 20);
        layoutIdToIndex.put(R.layout.activity_shopping_list, 21);
        layoutIdToIndex.put(R.layout.activity_sign_up, 22);
        layoutIdToIndex.put(R.layout.activity_suppliers, 23);
        layoutIdToIndex.put(R.layout.activity_thank_you, 24);
        layoutIdToIndex.put(R.layout.activity_validate_database, 25);
        layoutIdToIndex.put(R.layout.dialog_change_password, 26);
        layoutIdToIndex.put(R.layout.dialog_forgot_password, 27);
        layoutIdToIndex.put(R.layout.dialog_ingredient_details, 28);
        layoutIdToIndex.put(R.layout.dialog_ingredient_details_premix, 29);
        layoutIdToIndex.put(R.layout.dialog_redeem, 30);
        layoutIdToIndex.put(R.layout.feed_type_data_dairy, 31);
        layoutIdToIndex.put(R.layout.feed_type_data_expanded, 32);
        layoutIdToIndex.put(R.layout.feed_type_data_inline, 33);
        layoutIdToIndex.put(R.layout.list_item_credit_pack, 34);
        layoutIdToIndex.put(R.layout.list_item_feed_quantity, 35);
        layoutIdToIndex.put(R.layout.list_item_feed_quantity_note, 36);
        layoutIdToIndex.put(R.layout.list_item_feeding_type_group, 37);
        layoutIdToIndex.put(R.layout.list_item_ingredient, 38);
        layoutIdToIndex.put(R.layout.list_item_ingredient_other_header, 39);
        layoutIdToIndex.put(R.layout.list_item_nutrition, 40);
        layoutIdToIndex.put(R.layout.list_item_roughage, 41);
        layoutIdToIndex.put(R.layout.list_item_selection_button, 42);
        layoutIdToIndex.put(R.layout.list_item_shopping_list, 43);
        layoutIdToIndex.put(R.layout.list_item_shopping_list_total, 44);
        layoutIdToIndex.put(R.layout.list_item_supplier, 45);
        layoutIdToIndex.put(R.layout.list_item_supplier_filter, 46);
        layoutIdToIndex.put(R.layout.view_header_activity, 47);
        layoutIdToIndex.put(R.layout.view_header_with_menu_activity, 48);
        layoutIdToIndex.put(R.layout.view_shopping_list_overview, 49);
        // Highest number in the table. A new layout needs the next number here, a matching case in
        // getDataBinder, and its name appended to LAYOUT_NAMES at that position.
        layoutIdToIndex.put(R.layout.widget_steps_header, 50);
    }

    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single dependency added; the returned list gives the framework
        // the library's base adapters mapper to consult besides this one.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Nothing is cached: each successful call builds a new binding object, so two calls for the
     * same view give two distinct bindings.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // The parameter i is a layout resource id. An id that is not in the table yields 0, and
        // the method returns null without reading the view at all.
        int index = layoutIdToIndex.get(i);
        // The table holds only positive numbers, so this test in effect catches the missing-key
        // case.
        if (index <= 0) {
            return null;
        }
        // The tag is read only after the layout id is known, so an unknown id with an untagged
        // view still returns null rather than throwing.
        Object tag = view.getTag();
        if (tag != null) {
            switch (index) {
                // Each case accepts exactly one tag, layout/<name>_0 for its layout, and builds
                // that layout's binding class from the view; any other non-null tag throws
                // IllegalArgumentException. For example, a layout id stored with number 1 and tag
                // layout/activity_browser_0 gives a RefreshWebBindingImpl, while tag
                // layout/activity_browser_1 fails.
                case 1:
                    // The literal's equals does the comparison, so a tag of another type, such as
                    // an Integer, does not match and reaches the exception instead of causing a
                    // cast error.
                    if ("layout/activity_browser_0".equals(tag)) {
                        return new RefreshWebBindingImpl(view);
                    }
                    // The received tag is passed into the message, so a log shows which unexpected
                    // tag reached this layout's case.
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_browser is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_choice_list_0".equals(tag)) {
                        return new DrawerMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_choice_list is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_credits_0".equals(tag)) {
                        return new ListScreenBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_credits is invalid. Received: ", tag));
                case 4:
                    if ("layout/activity_dairy_milk_feed_selection_0".equals(tag)) {
                        return new DrawerMenuActivityBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_dairy_milk_feed_selection is invalid. Received: ", tag));
                case 5:
                    if ("layout/activity_dairy_roughage_selection_0".equals(tag)) {
                        return new DrawerListBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_dairy_roughage_selection is invalid. Received: ", tag));
                case 6:
                    if ("layout/activity_dashboard_0".equals(tag)) {
                        return new ReviewFormBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_dashboard is invalid. Received: ", tag));
                case 7:
                    if ("layout/activity_disclaimer_0".equals(tag)) {
                        return new ToolbarActivityBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_disclaimer is invalid. Received: ", tag));
                case 8:
                    if ("layout/activity_feed_quantity_overview_0".equals(tag)) {
                        return new FormActivityBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_feed_quantity_overview is invalid. Received: ", tag));
                case 9:
                    if ("layout/activity_hintscreen_0".equals(tag)) {
                        return new DrawerNavigationBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_hintscreen is invalid. Received: ", tag));
                case 10:
                    if ("layout/activity_ingredients_0".equals(tag)) {
                        return new NavigationDrawerBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_ingredients is invalid. Received: ", tag));
                case 11:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ScrollFormBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_login is invalid. Received: ", tag));
                case 12:
                    if ("layout/activity_manual_0".equals(tag)) {
                        return new ButtonTextBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_manual is invalid. Received: ", tag));
                case 13:
                    if ("layout/activity_milk_yield_advice_0".equals(tag)) {
                        return new SimpleDrawerBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_milk_yield_advice is invalid. Received: ", tag));
                case 14:
                    if ("layout/activity_my_account_0".equals(tag)) {
                        return new ActivityListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_my_account is invalid. Received: ", tag));
                case 15:
                    if ("layout/activity_npc_info_0".equals(tag)) {
                        return new ItemCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_npc_info is invalid. Received: ", tag));
                case 16:
                    if ("layout/activity_nutrition_0".equals(tag)) {
                        return new ContentMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_nutrition is invalid. Received: ", tag));
                case 17:
                    if ("layout/activity_pasture_advice_0".equals(tag)) {
                        return new DrawerContentBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_pasture_advice is invalid. Received: ", tag));
                case 18:
                    if ("layout/activity_select_species_0".equals(tag)) {
                        return new ToolbarBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_select_species is invalid. Received: ", tag));
                case 19:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new MainActivityBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_settings is invalid. Received: ", tag));
                case 20:
                    if ("layout/activity_setup_feed_0".equals(tag)) {
                        return new DrawerSearchBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_setup_feed is invalid. Received: ", tag));
                case 21:
                    if ("layout/activity_shopping_list_0".equals(tag)) {
                        return new ScrollPanelBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_shopping_list is invalid. Received: ", tag));
                case 22:
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new FormBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_sign_up is invalid. Received: ", tag));
                case 23:
                    if ("layout/activity_suppliers_0".equals(tag)) {
                        return new ListBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_suppliers is invalid. Received: ", tag));
                case 24:
                    if ("layout/activity_thank_you_0".equals(tag)) {
                        return new IconButtonBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_thank_you is invalid. Received: ", tag));
                case 25:
                    if ("layout/activity_validate_database_0".equals(tag)) {
                        return new ButtonsHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_validate_database is invalid. Received: ", tag));
                // Cases 26 to 30 cover the dialog layouts; they keep the same tag check and differ
                // only in the layout name and the binding class.
                case 26:
                    if ("layout/dialog_change_password_0".equals(tag)) {
                        return new EditTextsFlipperBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_change_password is invalid. Received: ", tag));
                case 27:
                    if ("layout/dialog_forgot_password_0".equals(tag)) {
                        return new NotesFlipperBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_forgot_password is invalid. Received: ", tag));
                // ItemDetailBindingImpl2 here and ItemDetailBindingImpl in case 45 are separate
                // classes; swapping them would bind one layout's views with the other layout's
                // binding.
                case 28:
                    if ("layout/dialog_ingredient_details_0".equals(tag)) {
                        return new ItemDetailBindingImpl2(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_ingredient_details is invalid. Received: ", tag));
                case 29:
                    if ("layout/dialog_ingredient_details_premix_0".equals(tag)) {
                        return new ItemInputBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_ingredient_details_premix is invalid. Received: ", tag));
                case 30:
                    if ("layout/dialog_redeem_0".equals(tag)) {
                        return new MenuScreenBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_redeem is invalid. Received: ", tag));
                // Cases 31 to 33 cover the feed_type_data layouts, each with its own binding
                // class.
                case 31:
                    if ("layout/feed_type_data_dairy_0".equals(tag)) {
                        return new InputPairBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for feed_type_data_dairy is invalid. Received: ", tag));
                case 32:
                    if ("layout/feed_type_data_expanded_0".equals(tag)) {
                        return new InputRowBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for feed_type_data_expanded is invalid. Received: ", tag));
                case 33:
                    if ("layout/feed_type_data_inline_0".equals(tag)) {
                        return new InputRowAltBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for feed_type_data_inline is invalid. Received: ", tag));
                // Cases 34 to 46 cover the list item layouts. Each case number must still equal
                // the name's position in LAYOUT_NAMES plus one, or getLayoutId would map these
                // tags to the wrong layout ids.
                case 34:
                    if ("layout/list_item_credit_pack_0".equals(tag)) {
                        return new ButtonRowBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_credit_pack is invalid. Received: ", tag));
                case 35:
                    if ("layout/list_item_feed_quantity_0".equals(tag)) {
                        return new CardContentBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_feed_quantity is invalid. Received: ", tag));
                case 36:
                    if ("layout/list_item_feed_quantity_note_0".equals(tag)) {
                        return new StatusFrameBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_feed_quantity_note is invalid. Received: ", tag));
                case 37:
                    if ("layout/list_item_feeding_type_group_0".equals(tag)) {
                        return new SummaryRowBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_feeding_type_group is invalid. Received: ", tag));
                case 38:
                    if ("layout/list_item_ingredient_0".equals(tag)) {
                        return new ConstraintFormBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_ingredient is invalid. Received: ", tag));
                case 39:
                    if ("layout/list_item_ingredient_other_header_0".equals(tag)) {
                        return new StepsHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_ingredient_other_header is invalid. Received: ", tag));
                case 40:
                    if ("layout/list_item_nutrition_0".equals(tag)) {
                        return new TripleTextBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_nutrition is invalid. Received: ", tag));
                case 41:
                    if ("layout/list_item_roughage_0".equals(tag)) {
                        return new RoughageBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_roughage is invalid. Received: ", tag));
                case 42:
                    if ("layout/list_item_selection_button_0".equals(tag)) {
                        return new DetailBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_selection_button is invalid. Received: ", tag));
                case 43:
                    if ("layout/list_item_shopping_list_0".equals(tag)) {
                        return new ItemSummaryBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_shopping_list is invalid. Received: ", tag));
                // The _total layout has its own number and binding, separate from
                // list_item_shopping_list in case 43, so its tag must end in _total_0 to match.
                case 44:
                    if ("layout/list_item_shopping_list_total_0".equals(tag)) {
                        return new ItemFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_shopping_list_total is invalid. Received: ", tag));
                case 45:
                    if ("layout/list_item_supplier_0".equals(tag)) {
                        return new ItemDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_supplier is invalid. Received: ", tag));
                case 46:
                    if ("layout/list_item_supplier_filter_0".equals(tag)) {
                        return new ItemCheckBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for list_item_supplier_filter is invalid. Received: ", tag));
                // Cases 47 to 49 cover the view layouts, including the two header variants, which
                // are told apart only by their full tag strings.
                case 47:
                    if ("layout/view_header_activity_0".equals(tag)) {
                        return new ViewHeaderActivityBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for view_header_activity is invalid. Received: ", tag));
                case 48:
                    if ("layout/view_header_with_menu_activity_0".equals(tag)) {
                        return new CardImageBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for view_header_with_menu_activity is invalid. Received: ", tag));
                case 49:
                    if ("layout/view_shopping_list_overview_0".equals(tag)) {
                        return new StatsBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for view_shopping_list_overview is invalid. Received: ", tag));
                // Case 50 pairs with the last table entry and the last LAYOUT_NAMES element,
                // widget_steps_header.
                case 50:
                    if ("layout/widget_steps_header_0".equals(tag)) {
                        return new ProgressStepBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for widget_steps_header is invalid. Received: ", tag));
                // Every stored number from 1 to 50 has a case, so this branch is reached only if
                // the table gains a number without a case; it then returns null instead of
                // throwing.
                default:
                    return null;
            }
        } else {
            // Reached when the layout id is known but the root view has no tag at all, which is
            // reported with a different exception than a wrong tag.
            throw new RuntimeException("view must have a tag");
        }
    }

    /**
     * No binding is ever built from an array of roots. The method returns null for an empty array,
     * for an unknown layout id, or when the first view carries a tag, and throws only when the
     * layout is known and the first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // The tests run left to right and stop at the first true one, so viewArr[0] is read only
        // after the length test shows it exists; a null array would throw NullPointerException at
        // the length read.
        if (viewArr.length == 0 || layoutIdToIndex.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        // Same message as the single-view method, so both paths report a missing root tag the same
        // way.
        throw new RuntimeException("view must have a tag");
    }

    /** Layout names in case-number order, for getLayoutId. */
    private static final String[] LAYOUT_NAMES = {"activity_browser", "activity_choice_list",
        "activity_credits", "activity_dairy_milk_feed_selection", "activity_dairy_roughage_selection",
        "activity_dashboard", "activity_disclaimer", "activity_feed_quantity_overview",
        "activity_hintscreen", "activity_ingredients", "activity_login", "activity_manual",
        "activity_milk_yield_advice", "activity_my_account", "activity_npc_info", "activity_nutrition",
        "activity_pasture_advice", "activity_select_species", "activity_settings", "activity_setup_feed",
        "activity_shopping_list", "activity_sign_up", "activity_suppliers", "activity_thank_you",
        "activity_validate_database", "dialog_change_password", "dialog_forgot_password",
        "dialog_ingredient_details", "dialog_ingredient_details_premix", "dialog_redeem",
        "feed_type_data_dairy", "feed_type_data_expanded", "feed_type_data_inline",
        "list_item_credit_pack", "list_item_feed_quantity", "list_item_feed_quantity_note",
        "list_item_feeding_type_group", "list_item_ingredient", "list_item_ingredient_other_header",
        "list_item_nutrition", "list_item_roughage", "list_item_selection_button",
        "list_item_shopping_list", "list_item_shopping_list_total", "list_item_supplier",
        "list_item_supplier_filter", "view_header_activity", "view_header_with_menu_activity",
        "view_shopping_list_overview", "widget_steps_header"};

    /** Returns the layout id for a root tag layout/<name>_0, or 0 for an unknown tag. */
    @Override
    public final int getLayoutId(String tag) {
        // Walks the table in its stored key order and rebuilds each expected tag in turn, so a
        // lookup costs up to 50 string builds and comparisons; the first match wins.
        for (int i = 0; i < layoutIdToIndex.size(); i++) {
            // The stored number minus one indexes LAYOUT_NAMES: an entry holding 1 uses
            // LAYOUT_NAMES[0], activity_browser, which gives layout/activity_browser_0, and 50
            // uses index 49, widget_steps_header. A stored number of 0 or above 50 would throw
            // ArrayIndexOutOfBoundsException. The tag is the argument to equals, so a null tag
            // matches nothing.
            if (StringUtils.concat("layout/", LAYOUT_NAMES[layoutIdToIndex.valueAt(i) - 1], "_0").equals(tag)) {
                // keyAt gives the layout resource id that owns the matched number, the reverse of
                // the lookup in getDataBinder.
                return layoutIdToIndex.keyAt(i);
            }
        }
        // 0 means no match, including a null tag or a tag with any suffix other than _0.
        return 0;
    }

    /** The layouts declare no variables, so only id 0, the all-fields id, has a name. */
    @Override
    public final String convertBrIdToString(int id) {
        // Every other id, negative ones included, returns null rather than throwing.
        return id == 0 ? "_all" : null;
    }
}
