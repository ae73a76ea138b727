/*
 * Builds two lookup tables, once, when the class is initialized. Each table turns a ValueType or
 * AttributeName constant into a small positive int: index the array with the constant's ordinal()
 * and read the number stored there. Both arrays are sized from the enum's values() at load time,
 * so every ordinal of the loaded enum is a valid index, and any constant not assigned below reads
 * 0. Each assignment sits in its own try. If a constant is missing from the enum at run time, only
 * its store is skipped (with a NoSuchFieldError), and the rest of the initializer still runs.
 */
package sdk.pendo.io.attrs;

import sdk.pendo.io.attrs.ViewAttributes.AttributeName;
import sdk.pendo.io.attrs.ViewAttributes.ValueType;

// Maps enum constants to the case numbers used by switch statements over them.
public class AttributeSwitchMaps {

    /**
     * Indexed by ValueType.ordinal(). It holds 1 to 8 for the eight constants assigned in the
     * static block and 0 for any other constant. For example, if the loaded ValueType had STRING
     * at ordinal 0, slot 0 would hold 4.
     */
    public static final int[] valueTypeSwitchMap;

    /**
     * Indexed by AttributeName.ordinal(). It holds 1 to 113 for the constants assigned below, each
     * number used exactly once, and 0 for any constant the block does not name.
     */
    public static final int[] attributeNameSwitchMap;


    static {
        // The length comes from the enum as loaded at run time, not from the number of assignments
        // below. An enum with extra constants therefore still yields in-range indexes, and those
        // extra slots keep the default 0.
        valueTypeSwitchMap = new int[ValueType.values().length];
        // If ValueType.DIMEN cannot be resolved, NoSuchFieldError is thrown before the store
        // happens. The catch drops only this entry, and the next try still runs.
        try {
            valueTypeSwitchMap[ValueType.DIMEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Case numbers follow the order of these statements, not the enum's ordinal order:
            // ARRAY gets 2 wherever it sits in the enum. Because ordinal() is read at run time,
            // reordering the enum's constants leaves every lookup result unchanged.
            valueTypeSwitchMap[ValueType.ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeSwitchMap[ValueType.INTEGER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeSwitchMap[ValueType.STRING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeSwitchMap[ValueType.COLOR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeSwitchMap[ValueType.REF.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // BASE64 and DRAWABLE close this table at 7 and 8. A ValueType constant added to the
            // enum but not listed here reads 0, which matches none of the numbers 1 to 8.
            valueTypeSwitchMap[ValueType.BASE64.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeSwitchMap[ValueType.DRAWABLE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }


        // Built after valueTypeSwitchMap in the same static block. A caught NoSuchFieldError in
        // either table skips only that one store and leaves the other array untouched.
        attributeNameSwitchMap = new int[AttributeName.values().length];
        try {
            // Numbering restarts at 1 for this table. The same int means different constants in
            // the two arrays, so a number read from one array must not be compared against values
            // meant for the other.
            attributeNameSwitchMap[AttributeName.ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.POLLID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TAG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.BACKGROUND.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXTCOLOR.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXTSIZE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.ALTTEXT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        // ALTTEXT and ACCESSIBILITYTEXT get separate numbers, 9 and 10, so a lookup always tells
        // them apart.
        try {
            attributeNameSwitchMap[AttributeName.ACCESSIBILITYTEXT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        // SELECTEDTEXTSIZE gets 11, distinct from TEXTSIZE's 8. Each selected or checked variant
        // further down also has its own number rather than sharing its base attribute's. For
        // example, SELECTEDFRAMECOLOR is 46 against FRAMECOLOR's 44, and CHECKEDTEXTCOLOR is 51
        // against TEXTCOLOR's 7.
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDTEXTSIZE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.FONTSTYLE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.PADDING.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // The general PADDING entry (13) and the four side entries (14 to 17) are separate slots.
        // A lookup on PADDING_LEFT returns 14, never 13.
        try {
            attributeNameSwitchMap[AttributeName.PADDING_LEFT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.PADDING_TOP.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.PADDING_RIGHT.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.PADDING_BOTTOM.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.INCLUDE_FONT_PADDING.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_MINWIDTH.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.ELLIPSIZE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.MAXLINES.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeNameSwitchMap[AttributeName.ORIENTATION.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        // SUM_WEIGHT and WEIGHTSUM are two distinct constants mapped to 23 and 24. The table does
        // not merge them into one number.
        try {
            attributeNameSwitchMap[AttributeName.SUM_WEIGHT.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.WEIGHTSUM.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }

        // GRAVITY gets 25, separate from LAYOUT_GRAVITY's 112 near the end of the block.
        try {
            attributeNameSwitchMap[AttributeName.GRAVITY.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.FONTFAMILY.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SRC.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SCALETYPE.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.ADJUSTVIEWBOUNDS.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }

        // The four DRAWABLE side constants take the consecutive numbers 30 to 33 in left, top,
        // right, bottom order. This matches the order of the padding sides at 14 to 17.
        try {
            attributeNameSwitchMap[AttributeName.DRAWABLELEFT.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.DRAWABLETOP.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.DRAWABLERIGHT.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.DRAWABLEBOTTOM.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.ENABLED.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTED.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.CLICKABLE.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SCALEX.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SCALEY.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        // FUNCTION, VISIBILITY and ONSUBMIT continue the sequence at 39 to 41. The numbers carry
        // no meaning beyond being distinct and nonzero.
        try {
            attributeNameSwitchMap[AttributeName.FUNCTION.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.VISIBILITY.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.ONSUBMIT.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }

        // Each entry stores a fixed literal. Deleting one try block therefore leaves a gap in the
        // numbering instead of shifting later values, and the deleted constant would then read 0.
        try {
            attributeNameSwitchMap[AttributeName.XCOLOR.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.XWIDTH.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.FRAMECOLOR.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.FRAMEWIDTH.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDFRAMECOLOR.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDFRAMEWIDTH.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXTDIRECTION.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.CHECKED.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.CHECKEDBACKGROUND.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeNameSwitchMap[AttributeName.CHECKEDTEXTCOLOR.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // BACKGROUNDIMAGEURL (52) and BACKGROUNDIMAGEFILLTYPE (53) have their own numbers,
            // distinct from BACKGROUND's 5.
            attributeNameSwitchMap[AttributeName.BACKGROUNDIMAGEURL.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.BACKGROUNDIMAGEFILLTYPE.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.HINT.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.VALIDATOR.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXTCOLORHINT.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SINGLELINE.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.INPUTTYPE.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.CORNERRADIUS.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDCORNERRADIUS.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }
        // Text color (61 to 63) and background color (64 to 66) list their normal, pressed and
        // disabled variants in the same order. Each background number is therefore its text
        // counterpart plus 3: TEXTCOLORPRESSED is 62 and BACKGROUNDCOLORPRESSED is 65.
        try {
            attributeNameSwitchMap[AttributeName.TEXTCOLORNORMAL.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXTCOLORPRESSED.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.TEXTCOLORDISABLED.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.BACKGROUNDCOLORNORMAL.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.BACKGROUNDCOLORPRESSED.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.BACKGROUNDCOLORDISABLED.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }

        // The icon entries 67 to 72 keep sized, selected and unselected variants apart. For
        // example, SELECTEDICONCOLOR reads 71 and UNSELECTEDICONCOLOR reads 72.
        try {
            attributeNameSwitchMap[AttributeName.ICONSIZE.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDICONSIZE.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDICON.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.UNSELECTEDICON.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.SELECTEDICONCOLOR.ordinal()] = 71;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.UNSELECTEDICONCOLOR.ordinal()] = 72;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeNameSwitchMap[AttributeName.PADDING_BETWEEN.ordinal()] = 73;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.PADDINGLINES.ordinal()] = 74;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.ASPECTRATIO.ordinal()] = 75;
        } catch (NoSuchFieldError ignored) {
        }

        // These stores are independent, like every entry in the block. If VIDEO_ID were absent
        // from the loaded enum, VIDEO_URL would still read 76 and AUTOPLAY 78, and only VIDEO_ID's
        // 77 would be skipped.
        try {
            attributeNameSwitchMap[AttributeName.VIDEO_URL.ordinal()] = 76;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.VIDEO_ID.ordinal()] = 77;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.AUTOPLAY.ordinal()] = 78;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.IMGWIDTH.ordinal()] = 79;
        } catch (NoSuchFieldError ignored) {
        }

        // LAYOUT_HEIGHT and LAYOUT_WIDTH start the final run at 80 and 81. The run continues
        // without gaps to LAYOUT_WEIGHT at 113, which is 34 entries in all.
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_HEIGHT.ordinal()] = 80;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_WIDTH.ordinal()] = 81;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.MAXWIDTH.ordinal()] = 82;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.MINHEIGHT.ordinal()] = 83;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_MARGIN.ordinal()] = 84;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_MARGINLEFT.ordinal()] = 85;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_MARGINTOP.ordinal()] = 86;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_MARGINRIGHT.ordinal()] = 87;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_MARGINBOTTOM.ordinal()] = 88;
        } catch (NoSuchFieldError ignored) {
        }
        // LAYOUT_ABOVE through LAYOUT_TOENDOF take the consecutive numbers 89 to 94 in the order
        // written, independent of where they sit in the enum.
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ABOVE.ordinal()] = 89;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_BELOW.ordinal()] = 90;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_TOLEFTOF.ordinal()] = 91;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_TORIGHTOF.ordinal()] = 92;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_TOSTARTOF.ordinal()] = 93;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_TOENDOF.ordinal()] = 94;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNBASELINE.ordinal()] = 95;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNLEFT.ordinal()] = 96;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNTOP.ordinal()] = 97;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNRIGHT.ordinal()] = 98;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNBOTTOM.ordinal()] = 99;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNSTART.ordinal()] = 100;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNEND.ordinal()] = 101;
        } catch (NoSuchFieldError ignored) {
        }
        // LAYOUT_ALIGNWITHPARENTIFMISSING takes 102, between the LAYOUT_ALIGN entries at 95 to 101
        // and the LAYOUT_ALIGNPARENT entries at 103 to 108. Its only requirement, like every other
        // entry's, is that no other constant in this array shares the number.
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNWITHPARENTIFMISSING.ordinal()] = 102;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNPARENTTOP.ordinal()] = 103;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNPARENTBOTTOM.ordinal()] = 104;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNPARENTLEFT.ordinal()] = 105;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNPARENTRIGHT.ordinal()] = 106;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNPARENTSTART.ordinal()] = 107;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_ALIGNPARENTEND.ordinal()] = 108;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_CENTERHORIZONTAL.ordinal()] = 109;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_CENTERVERTICAL.ordinal()] = 110;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_CENTERINPARENT.ordinal()] = 111;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_GRAVITY.ordinal()] = 112;
        } catch (NoSuchFieldError ignored) {
        }
        // LAYOUT_WEIGHT closes the table at 113, the largest value stored. Every nonzero lookup
        // result therefore lies in 1 to 113, and 0 means the constant has no entry. Both arrays
        // are complete once this static block finishes.
        try {
            attributeNameSwitchMap[AttributeName.LAYOUT_WEIGHT.ordinal()] = 113;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
