/*
 * Immutable holder of a kind code, a label and a flag, whose only behaviour is a text form that
 * depends on the kind.
 */
package app.label;

public final class TaggedLabel {
    
    public final int kind;
    
    public final String label;
    
    public final boolean flagged;
    
    public TaggedLabel(int kind, String label, boolean flag) {
        this.kind = kind;
        this.label = label;
        this.flagged = flag;
    }
    
    @Override
    public String toString() {
        // Kind 0 gives, for example, Applink(x), or just Unclassified when the label is null. Kind
        // 1 gives {x}true. Any other kind falls back to Object's default form.
        switch (this.kind) {
            case 0:
                String string = this.flagged ? "Applink" : "Unclassified";
                if (label != null) {
                    return string + "(" + label + ")";
                }
                return string;
            case 1:
                String string2 = this.label;
                return "{" + string2 + "}" + this.flagged;
            default:
                return super.toString();
        }
    }
}
