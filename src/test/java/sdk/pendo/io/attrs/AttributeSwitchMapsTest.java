/*
 * Pins the ordinal-indexed case-number tables in AttributeSwitchMaps. Each table has one slot per
 * enum constant, and the slot at a constant's ordinal holds the case number that constant maps to.
 */
package sdk.pendo.io.attrs;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

import sdk.pendo.io.attrs.ViewAttributes.AttributeName;
import sdk.pendo.io.attrs.ViewAttributes.ValueType;

public class AttributeSwitchMapsTest {

    @Test
    public void valueTypesGetTheirCaseNumbers() {
        // The constants are listed in the order of their case numbers, so the one at index i must
        // map to i + 1.
        ValueType[] inCaseOrder = {ValueType.DIMEN, ValueType.ARRAY, ValueType.INTEGER, ValueType.STRING,
                ValueType.COLOR, ValueType.REF, ValueType.BASE64, ValueType.DRAWABLE};
        assertEquals(ValueType.values().length, AttributeSwitchMaps.valueTypeSwitchMap.length);
        for (int i = 0; i < inCaseOrder.length; i++) {
            assertEquals(i + 1, AttributeSwitchMaps.valueTypeSwitchMap[inCaseOrder[i].ordinal()]);
        }
    }

    @Test
    public void everyAttributeNameGetsItsOwnCaseAndNoneIsLeftAtZero() {
        int[] map = AttributeSwitchMaps.attributeNameSwitchMap;
        assertEquals(AttributeName.values().length, map.length);
        // Spot checks at the start, the middle and the end of the range.
        assertEquals(1, map[AttributeName.ID.ordinal()]);
        assertEquals(26, map[AttributeName.FONTFAMILY.ordinal()]);
        assertEquals(113, map[AttributeName.LAYOUT_WEIGHT.ordinal()]);
        TreeSet<Integer> cases = new TreeSet<>();
        for (int caseNumber : map) {
            cases.add(caseNumber);
        }
        // 113 distinct numbers from 1 to 113: each constant has a case and none was left at 0.
        assertEquals(113, cases.size());
        assertEquals(Integer.valueOf(1), cases.first());
        assertEquals(Integer.valueOf(113), cases.last());
    }
}
