/*
 * Serves several unrelated roles, chosen by the constructor and recorded in kind: 0 is a selection
 * listener over an IngredientSelectionState, 1 is a parsed HTTP status line, 2 is an empty holder,
 * 3 is a host with a debounced callback, and 4 is a shader or colour state list read from a colour
 * resource. The untyped fields extra, status and payload mean different things for each kind, so
 * each method casts them to what its kind stores. Only toString checks kind; the other methods
 * rely on being called on the matching kind. The two static parsers are the factories for kinds 4
 * and 1.
 */
package app.ingredients.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.PreferenceService;

import okhttp3.Protocol;

import org.xmlpull.v1.XmlPullParserException;

import compat.ResourceCompat;
import hosts.Host;
import styles.Styleables;
import timing.Debounce;
import tokens.TokenResult;

public final class MultiTypeHolder implements SelectionListener {

    /**
     * Set to a value from 0 to 4 by each constructor and read only by toString.
     */
    public final int kind;

    /**
     * Holds the view for kind 0, the protocol for kind 1, the host for kind 3, and the shader,
     * which may be null, for kind 4.
     */
    public Object extra;

    /**
     * Holds the selection mode for kind 0, the status code for kind 1, and the default colour for
     * kind 4.
     */
    public int status;

    /**
     * Holds the IngredientSelectionState for kind 0, the reason phrase for kind 1, the
     * Debounce.create result for kind 3, and the colour state list, which may be null, for kind 4.
     */
    public Object payload;

    /**
     * Kind 2 leaves every other field at its default of null or zero.
     */
    public MultiTypeHolder() {
       kind = 2;
    }

    public MultiTypeHolder(Protocol protocol, int code, String message) {
        kind = 1;
        this.extra = protocol;
        this.status = code;
        this.payload = message;
    }

    public MultiTypeHolder(Host host) {
        kind = 3;
        // The callback is built with this holder, so it is created before host is stored in extra.
        this.payload = Debounce.create(150, new com.google.android.gms.internal.location.c_2(10,this));
        this.extra = host;
    }

    /**
     * Reads a colour resource whose root tag is either gradient, which gives a shader holder, or
     * selector, which gives a colour state list holder with its default colour. Any other root
     * tag, or a file with no start tag at all, throws XmlPullParserException.
     */
    public static MultiTypeHolder parseComplexColor(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        Shader shader;
        XmlResourceParser xml = resources.getXml(resId);
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips events until the first START_TAG (2) or END_DOCUMENT (1), so anything before the
        // root element is ignored.
        while (true) {
            next = xml.next();
            if (next == 2 || next == 1) {
                break;
            }
        }
        if (next == 2) {
            String name = xml.getName();
            // Throws NullPointerException before the switch if the parser reports no tag name.
            name.getClass();
            switch (name) {
                case "gradient":
                    String name2 = xml.getName();
                    if (name2.equals("gradient")) {
                        TypedArray attributes = ResourceCompat.obtainAttributes(resources, theme, asAttributeSet, Styleables.gradientColor);
                        // Each gradient attribute is checked by name before its styleable index is
                        // read, and each one falls back to 0 when the XML does not set it.
                        float startX = !ResourceCompat.hasAttribute(xml, "startX") ? 0.0f : attributes.getFloat(8, 0.0f);
                        float startY = !ResourceCompat.hasAttribute(xml, "startY") ? 0.0f : attributes.getFloat(9, 0.0f);
                        float endX = !ResourceCompat.hasAttribute(xml, "endX") ? 0.0f : attributes.getFloat(10, 0.0f);
                        float endY = !ResourceCompat.hasAttribute(xml, "endY") ? 0.0f : attributes.getFloat(11, 0.0f);
                        float centerX = !ResourceCompat.hasAttribute(xml, "centerX") ? 0.0f : attributes.getFloat(3, 0.0f);
                        float centerY = !ResourceCompat.hasAttribute(xml, "centerY") ? 0.0f : attributes.getFloat(4, 0.0f);
                        int type = !ResourceCompat.hasAttribute(xml, "type") ? 0 : attributes.getInt(2, 0);
                        int color = !ResourceCompat.hasAttribute(xml, "startColor") ? 0 : attributes.getColor(0, 0);
                        boolean hasCenterColor = ResourceCompat.hasAttribute(xml, "centerColor");
                        int color2 = !ResourceCompat.hasAttribute(xml, "centerColor") ? 0 : attributes.getColor(7, 0);
                        int color3 = !ResourceCompat.hasAttribute(xml, "endColor") ? 0 : attributes.getColor(1, 0);
                        int tileModeValue = !ResourceCompat.hasAttribute(xml, "tileMode") ? 0 : attributes.getInt(6, 0);
                        float gradientRadius = !ResourceCompat.hasAttribute(xml, "gradientRadius") ? 0.0f : attributes.getFloat(5, 0.0f);
                        attributes.recycle();
                        // Item children sit one level below the gradient tag. The loop ends at the
                        // end of the document or at an END_TAG (3) shallower than that level,
                        // which is the closing gradient tag.
                        int depth = xml.getDepth() + 1;
                        ArrayList arrayList = new ArrayList(20);
                        ArrayList arrayList2 = new ArrayList(20);
                        while (true) {
                            int next2 = xml.next();
                            if (next2 == 1) {
                                break;
                            }
                            int depth2 = xml.getDepth();
                            if (depth2 < depth && next2 == 3) {
                                break;
                            } else if (next2 == 2 && depth2 <= depth && xml.getName().equals("item")) {
                                // Each item needs both a colour and an offset, and the stops are
                                // kept in the order the items appear in the file.
                                TypedArray itemAttributes = ResourceCompat.obtainAttributes(resources, theme, asAttributeSet, Styleables.gradientColorItem);
                                boolean hasValue = itemAttributes.hasValue(0);
                                boolean hasValue2 = itemAttributes.hasValue(1);
                                if (hasValue && hasValue2) {
                                    int color4 = itemAttributes.getColor(0, 0);
                                    float offset = itemAttributes.getFloat(1, 0.0f);
                                    itemAttributes.recycle();
                                    arrayList2.add(Integer.valueOf(color4));
                                    arrayList.add(Float.valueOf(offset));
                                } else {
                                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                                }
                            }
                        }
                        // Explicit items take precedence over the start, center and end
                        // attributes. With no items, a centerColor adds a middle stop; otherwise
                        // only the start and end colours are used.
                        retrofit2.l_2 gradientStops = arrayList2.size() > 0 ? new retrofit2.l_2(arrayList2, arrayList) : null;
                        if (gradientStops == null) {
                            if (hasCenterColor) {
                                gradientStops = new retrofit2.l_2(color, color2, color3);
                            } else {
                                gradientStops = new retrofit2.l_2(color, color3);
                            }
                        }
                        // Type 1 is radial and needs a positive radius, and type 2 is a sweep that
                        // ignores tileMode. Any other value, including a missing type, gives a
                        // linear gradient between the start and end points.
                        if (type == 1) {
                            if (gradientRadius <= 0.0f) {
                                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                            }
                            // tileMode 1 repeats, 2 mirrors, and any other value clamps.
                            Shader.TileMode tileMode = tileModeValue != 1 ? tileModeValue != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                            int[] colors = (int[]) gradientStops.k;
                            float[] offsets = (float[]) gradientStops.l;
                            shader = new RadialGradient(centerX, centerY, gradientRadius, colors, offsets, tileMode);
                        } else if (type != 2) {
                            Shader.TileMode tileMode2 = tileModeValue != 1 ? tileModeValue != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                            int[] colors2 = (int[]) gradientStops.k;
                            float[] offsets2 = (float[]) gradientStops.l;
                            shader = new LinearGradient(startX, startY, endX, endY, colors2, offsets2, tileMode2);
                        } else {
                            int[] colors3 = (int[]) gradientStops.k;
                            float[] offsets3 = (float[]) gradientStops.l;
                            shader = new SweepGradient(centerX, centerY, colors3, offsets3);
                        }
                        // The colour list is null and the colour is 0, so isStateful returns false
                        // for this holder.
                        return new MultiTypeHolder(shader, null, 0);
                    }
                    throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
                case "selector":
                    ColorStateList colorStateList = ResourceCompat.createColorStateList(resources, xml, asAttributeSet, theme);
                    // The shader stays null, so isStateful is decided by the colour state list.
                    return new MultiTypeHolder(null, colorStateList, colorStateList.getDefaultColor());
            }
            throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Parses a status line into a kind 1 holder. Every malformed input raises a ProtocolException,
     * which is rethrown without a throws clause.
     */
    public static MultiTypeHolder parseStatusLine(String str) {
        try {
            int code;
            Protocol protocol;
            int codeStart = 9;
            // An HTTP/1.x line needs a space at index 8. The digit at index 7 selects 1.0 or 1.1,
            // and any other minor version is rejected. ICY lines count as HTTP/1.0, with the code
            // starting at index 4.
            if (str.startsWith("HTTP/1.")) {
                if (str.length() < 9 || str.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                int minorVersion = str.charAt(7) - 48;
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: ".concat(str));
                    }
                    protocol = Protocol.HTTP_1_1;
                } else {
                    protocol = Protocol.HTTP_1_0;
                }
            } else if (str.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0;
                codeStart = 4;
            } else {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            // The code is exactly three characters starting at codeStart, and any text after it
            // must begin with a space. For example, HTTP/1.1 404 Not Found gives HTTP_1_1, 404 and
            // Not Found; ICY 200 gives HTTP_1_0, 200 and an empty message; HTTP/1.1 2000 is
            // rejected.
            if (str.length() >= codeStart + 3) {
                try {
                    code = Integer.parseInt(str.substring(codeStart, codeStart + 3));
                    String message = "";
                    if (str.length() > codeStart + 3) {
                        if (str.charAt(codeStart + 3) == ' ') {
                            message = str.substring(codeStart + 4);
                        } else {
                            throw new ProtocolException("Unexpected status line: ".concat(str));
                        }
                    }
                    return new MultiTypeHolder(protocol, code, message);
                } catch (NumberFormatException unused) {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
            }
            throw new ProtocolException("Unexpected status line: ".concat(str));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by kind 0. Modes 3 and 5 adjust the bsf items and re-sort, while mode 1 makes the check
     * single-select over selectableItems.
     */
    @Override
    public void onItemChecked(SelectableMarketItem item) {
        IngredientSelectionState adapter = (IngredientSelectionState) this.payload;
        int mode = this.status;
        if (mode != 5 && mode != 3) {
            if (mode == 1) {
                // Unchecks every other selectable item whatever the clicked item's new state is,
                // then refreshes once.
                for (SelectableMarketItem other : (List<SelectableMarketItem>) adapter.selectableItems) {
                    if (other != item) {
                        other.setChecked(adapter.preferenceService, false);
                    }
                }
                adapter.refresh();
            }
        } else {
            // Changing bsffresh either way clears every other item whose name starts with bsf, and
            // changing any other bsf item clears bsffresh.
            boolean isFresh = item.getReferenceName().equals("bsffresh");
            List marketItems = adapter.marketItems;
            PreferenceService preferenceService = adapter.preferenceService;
            if (isFresh) {
                for (SelectableMarketItem other : (List<SelectableMarketItem>) marketItems) {
                    if (other.getReferenceName().startsWith("bsf") && other != item) {
                        other.setChecked(preferenceService, false);
                    }
                }
            }
            if (item.getReferenceName().startsWith("bsf")) {
                for (SelectableMarketItem other : (List<SelectableMarketItem>) marketItems) {
                    if (other.getReferenceName().equals("bsffresh") && other != item) {
                        other.setChecked(preferenceService, false);
                    }
                }
            }
            // Re-sorts only when the item is in marketItems, using the view's context for the
            // comparator; refreshAfterSort decides whether a refresh follows.
            if (adapter.marketItems.contains(item)) {
                Context context = ((View) this.extra).getContext();
                CheckedFirstComparator comparator = new CheckedFirstComparator(adapter, context);
                Collections.sort(adapter.sortedItems, comparator);
                if (adapter.refreshAfterSort) {
                    adapter.refresh();
                }
            }
        }
        // Runs in every mode after the local changes, so the outer listener sees the updated
        // checks.
        adapter.listener.onItemChecked(item);
    }

    @Override
    public void onItemEdited(SelectableMarketItem item) {
        ((IngredientSelectionState) this.payload).listener.onItemEdited(item);
    }

    @Override
    public void onItemFocused(SelectableMarketItem item) {
        // The id stays stored until onFocusLost resets it to null.
        Long id = item.getId();
        ((IngredientSelectionState) this.payload).focusedItemId = id;
    }

    @Override
    public void onItemRemoved(SelectableMarketItem item) {
        IngredientSelectionState adapter = (IngredientSelectionState) this.payload;
        // The listener is notified before the refresh.
        adapter.listener.onItemRemoved(item);
        adapter.refresh();
    }

    /**
     * Used by kind 4. A shader is never stateful; otherwise the colour state list decides, and a
     * missing list counts as not stateful.
     */
    public boolean isStateful() {
        if (((Shader) extra) != null) {
            return false;
        }
        ColorStateList colorStateList = (ColorStateList) payload;
        return colorStateList != null && colorStateList.isStateful();
    }

    @Override
    public final void onFocusLost() {
        IngredientSelectionState adapter = (IngredientSelectionState) this.payload;
        adapter.focusedItemId = null;
    }

    @Override
    public final String toString() {
        // ICY lines print as HTTP/1.0, and an empty message still adds the space, so the output is
        // HTTP/1.1 200 followed by a trailing space.
        switch (kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append((Protocol) this.extra == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ');
                sb.append(status);
                String str = (String) this.payload;
                if (str != null) {
                    sb.append(' ');
                    sb.append(str);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0 listener over a selection state; the view supplies the context used for sorting.
     */
    public MultiTypeHolder(IngredientSelectionState adapter, int mode, View view) {
        kind = 0;
        this.payload = adapter;
        this.status = mode;
        extra = view;
    }

    /**
     * Kind 4 result of parseComplexColor, holding either a shader or a colour state list together
     * with its default colour.
     */
    public MultiTypeHolder(Shader shader, ColorStateList colorStateList, int color) {
        kind = 4;
        this.extra = shader;
        this.payload = colorStateList;
        this.status = color;
    }

    /**
     * Builds a TokenResult from status, payload read as a Long timestamp, and extra read as a
     * String. A null payload throws IllegalStateException naming tokenExpirationTimestamp.
     */
    public TokenResult build() {
        String str = (Long) this.payload == null ? " tokenExpirationTimestamp" : "";
        if (str.isEmpty()) {
            return new TokenResult(this.status, ((Long) this.payload).longValue(), (String) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // the declared return value is never produced.
        throw (T) thrown;
    }
}
