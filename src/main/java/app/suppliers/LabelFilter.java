/*
 * State of one label filter chip: its name plus whether it is selected and whether it is locked.
 */
package app.suppliers;

public final class LabelFilter implements Comparable {
    public final String name;

    public boolean selected;
    public boolean locked;

    public LabelFilter(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(Object label) {
        // Orders by name alone with case-sensitive String.compareTo, so sorting lists chips
        // alphabetically whatever their flags.
        return name.compareTo(((LabelFilter) label).name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LabelFilter that = (LabelFilter) o;

        // Flags take part in equality, unlike compareTo, which lets the diff see a toggled chip as
        // changed.
        if (selected != that.selected) return false;

        if (locked != that.locked) return false;

        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (locked ? 1 : 0);

        return result;
    }
}
