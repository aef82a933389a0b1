/*
 * Holds a type id copied from a Header at construction, plus a name and a long array set later;
 * hasIndex reads values.length, so setValues must run before it.
 */
package app.format.spec;

public class TypeSpec {
    public short id;
    public String name;
    public long[] values;

    public TypeSpec(Header header) {
        this.id = header.getId();
    }

    public boolean hasIndex(int i) {
        return i < this.values.length;
    }

    public short getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setValues(long[] values) {
        this.values = values;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TypeSpec{name='" + this.name + '\'' + ", id=" + ((int) this.id) + '}';
    }
}
