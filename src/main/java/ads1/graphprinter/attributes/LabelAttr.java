/*
 * Holds a label string as a LABEL-typed attribute; NodeStore puts one first in every node's list.
 */
package ads1.graphprinter.attributes;

public class LabelAttr extends GPAttribute {

    public LabelAttr(String label) {
        super(ATTRIBUTES.LABEL);
        setLabel(label);
    }

    @Override
    public String toString() {
        return "LabelAttr [label=" + "\"" + getLabel() + "\"" + "]";

    }


}
