/*
 * Groups attribute identifiers by custom view, so that a view's attributes can be resolved
 * together and then read by position. Each int[] array lists one view's attribute identifiers, the
 * same values as in R$attr, in ascending order. Each ViewName_attrName constant is the index of
 * that attribute inside the matching array. Each array is in the form Android's
 * obtainStyledAttributes accepts, and the constants are then the indexes for reading the returned
 * TypedArray. The index constants hold bare positions, so adding or removing an array element
 * shifts every later position, and nothing here checks that they still match.
 */
package com.torrato.core.uikit;

public final class R$styleable {
    /**
     * RoundCornerImageView_border_color is 0 because border_color's identifier, 2130968682, is the
     * first and smallest element of the RoundCornerImageView array. type is 7, the last, since
     * 2130969763 is the largest.
     */
    public static int RoundCornerImageView_border_color = 0;
    public static int RoundCornerImageView_border_width = 1;
    public static int RoundCornerImageView_corner_radius = 2;
    public static int RoundCornerImageView_leftBottom_corner_radius = 3;
    public static int RoundCornerImageView_leftTop_corner_radius = 4;
    public static int RoundCornerImageView_rightBottom_corner_radius = 5;
    public static int RoundCornerImageView_rightTop_corner_radius = 6;
    public static int RoundCornerImageView_type = 7;
    /**
     * UiKit3dWheelView has a single entry, so its only index is 0 and refers to uikit_wheelToward.
     * That attribute is not among UiKitWheelView's ten entries.
     */
    public static int UiKit3dWheelView_uikit_wheelToward = 0;
    /**
     * For UiKitBlurView, index 2 picks 2130969786, the third element, which is
     * R$attr.uikit_OverlayColor. The blur radius and downsample factor take 0 and 1.
     */
    public static int UiKitBlurView_uikit_BlurRadius = 0;
    public static int UiKitBlurView_uikit_DownsampleFactor = 1;
    public static int UiKitBlurView_uikit_OverlayColor = 2;
    /**
     * The four UiKitBorderRoundBlurView radii are in name order (bottomLeft, bottomRight, topLeft,
     * topRight), so index 2 is the top-left radius, not the third corner going round.
     */
    public static int UiKitBorderRoundBlurView_uikit_BorderRoundBlur_bottomLeft_radius = 0;
    public static int UiKitBorderRoundBlurView_uikit_BorderRoundBlur_bottomRight_radius = 1;
    public static int UiKitBorderRoundBlurView_uikit_BorderRoundBlur_topLeft_radius = 2;
    public static int UiKitBorderRoundBlurView_uikit_BorderRoundBlur_topRight_radius = 3;
    /**
     * UiKitCircleProgressView has eleven entries. uikit_progress is index 10 because its
     * identifier, 2130969856, lies above the uikit_cp ones that fill indexes 0 to 9.
     */
    public static int UiKitCircleProgressView_uikit_cpDrawable = 0;
    public static int UiKitCircleProgressView_uikit_cpDrawableHeight = 1;
    public static int UiKitCircleProgressView_uikit_cpDrawableWidth = 2;
    public static int UiKitCircleProgressView_uikit_cpEmptyColor = 3;
    public static int UiKitCircleProgressView_uikit_cpMaxProgress = 4;
    public static int UiKitCircleProgressView_uikit_cpNeedSegment = 5;
    public static int UiKitCircleProgressView_uikit_cpSegmentColor = 6;
    public static int UiKitCircleProgressView_uikit_cpSegmentDegree = 7;
    public static int UiKitCircleProgressView_uikit_cpStrokeColor = 8;
    public static int UiKitCircleProgressView_uikit_cpStrokeWidth = 9;
    public static int UiKitCircleProgressView_uikit_progress = 10;
    /**
     * UiKitEmojiconGif and UiKitEmojicon are separate groups, so index 0 means uikit_hideEmojiGif
     * in one and uikit_emojiconAlignment in the other. An index constant is only meaningful with
     * the array named in its prefix.
     */
    public static int UiKitEmojiconGif_uikit_hideEmojiGif = 0;
    public static int UiKitEmojicon_uikit_emojiconAlignment = 0;
    public static int UiKitEmojicon_uikit_emojiconSize = 1;
    public static int UiKitEmojicon_uikit_emojiconTextLength = 2;
    public static int UiKitEmojicon_uikit_emojiconTextStart = 3;
    public static int UiKitEmojicon_uikit_emojiconUseSystemDefault = 4;
    /**
     * UiKitHrefTextView holds two entries: uikit_linkStyle at 0 and uikit_linkStyle_underline at
     * 1.
     */
    public static int UiKitHrefTextView_uikit_linkStyle = 0;
    public static int UiKitHrefTextView_uikit_linkStyle_underline = 1;
    /**
     * UiKitImageTextView uses nine consecutive identifiers, so its indexes 0 to 8 follow R$attr
     * order exactly.
     */
    public static int UiKitImageTextView_uikit_itBaseBackground = 0;
    public static int UiKitImageTextView_uikit_itIconHeight = 1;
    public static int UiKitImageTextView_uikit_itIconImage = 2;
    public static int UiKitImageTextView_uikit_itIconWidth = 3;
    public static int UiKitImageTextView_uikit_itText = 4;
    public static int UiKitImageTextView_uikit_itTextColor = 5;
    public static int UiKitImageTextView_uikit_itTextMarginTop = 6;
    public static int UiKitImageTextView_uikit_itTextSize = 7;
    public static int UiKitImageTextView_uikit_itTextStyle = 8;
    /**
     * UiKitPlaceholderView has seven entries, not ten. The array skips 2130969847, 2130969848 and
     * 2130969849, the three extra placeholder icon attributes, so after uikit_placeholderIcon at
     * index 4 the title is at index 5 and the type at 6.
     */
    public static int UiKitPlaceholderView_uikit_placeholderBackground = 0;
    public static int UiKitPlaceholderView_uikit_placeholderButtonEnable = 1;
    public static int UiKitPlaceholderView_uikit_placeholderButtonText = 2;
    public static int UiKitPlaceholderView_uikit_placeholderDescription = 3;
    public static int UiKitPlaceholderView_uikit_placeholderIcon = 4;
    public static int UiKitPlaceholderView_uikit_placeholderTitle = 5;
    public static int UiKitPlaceholderView_uikit_placeholderType = 6;
    /**
     * UiKitPromptBubbleView maps ten consecutive attribute identifiers, 2130969794 to 2130969803,
     * onto indexes 0 to 9.
     */
    public static int UiKitPromptBubbleView_uikit_cbArrowColor = 0;
    public static int UiKitPromptBubbleView_uikit_cbArrowHeight = 1;
    public static int UiKitPromptBubbleView_uikit_cbArrowMarginWithSeat = 2;
    public static int UiKitPromptBubbleView_uikit_cbArrowSeat = 3;
    public static int UiKitPromptBubbleView_uikit_cbArrowSeatInMiddle = 4;
    public static int UiKitPromptBubbleView_uikit_cbArrowWidth = 5;
    public static int UiKitPromptBubbleView_uikit_cbBackground = 6;
    public static int UiKitPromptBubbleView_uikit_cbText = 7;
    public static int UiKitPromptBubbleView_uikit_cbTextColor = 8;
    public static int UiKitPromptBubbleView_uikit_cbTextSize = 9;
    /**
     * UiKitRoundBlurView has two entries: uikit_xRadius at 0 and uikit_yRadius at 1.
     */
    public static int UiKitRoundBlurView_uikit_xRadius = 0;
    public static int UiKitRoundBlurView_uikit_yRadius = 1;
    /**
     * UiKitStateView is the largest group, with 26 entries at indexes 0 to 25. Because the array
     * is sorted by identifier, related attributes are not always adjacent: uikit_radius is 15,
     * while the per-corner radii are 5, 6, 16 and 17. The normal, pressed and unable state sets
     * start at 7, 11 and 22.
     */
    public static int UiKitStateView_uikit_animationDuration = 0;
    public static int UiKitStateView_uikit_centerColor = 1;
    public static int UiKitStateView_uikit_endColor = 2;
    public static int UiKitStateView_uikit_gradientOrientation = 3;
    public static int UiKitStateView_uikit_isAddSelector = 4;
    public static int UiKitStateView_uikit_leftBottomRadius = 5;
    public static int UiKitStateView_uikit_leftTopRadius = 6;
    public static int UiKitStateView_uikit_normalBackgroundColor = 7;
    public static int UiKitStateView_uikit_normalStrokeColor = 8;
    public static int UiKitStateView_uikit_normalStrokeWidth = 9;
    public static int UiKitStateView_uikit_normalTextColor = 10;
    public static int UiKitStateView_uikit_pressedBackgroundColor = 11;
    public static int UiKitStateView_uikit_pressedStrokeColor = 12;
    public static int UiKitStateView_uikit_pressedStrokeWidth = 13;
    public static int UiKitStateView_uikit_pressedTextColor = 14;
    public static int UiKitStateView_uikit_radius = 15;
    public static int UiKitStateView_uikit_rightBottomRadius = 16;
    public static int UiKitStateView_uikit_rightTopRadius = 17;
    public static int UiKitStateView_uikit_roundCorner = 18;
    public static int UiKitStateView_uikit_startColor = 19;
    public static int UiKitStateView_uikit_strokeDashGap = 20;
    public static int UiKitStateView_uikit_strokeDashWidth = 21;
    public static int UiKitStateView_uikit_unableBackgroundColor = 22;
    public static int UiKitStateView_uikit_unableStrokeColor = 23;
    public static int UiKitStateView_uikit_unableStrokeWidth = 24;
    public static int UiKitStateView_uikit_unableTextColor = 25;
    /**
     * These names repeat the group name because the attribute names in R$attr already begin with
     * UiKitSvgaEffectButton_. Their array holds the eight lowest attribute identifiers, 2130968576
     * to 2130968583.
     */
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_background = 0;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_bg_height = 1;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_bg_width = 2;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_height = 3;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_icon = 4;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_icon_height = 5;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_icon_width = 6;
    public static int UiKitSvgaEffectButton_UiKitSvgaEffectButton_width = 7;
    /**
     * UiKitSwitchView's eight attributes are spread across R$attr, but ascending order here
     * matches name order, giving hasShadow 0 through shadowColor1 7.
     */
    public static int UiKitSwitchView_hasShadow = 0;
    public static int UiKitSwitchView_isOpened = 1;
    public static int UiKitSwitchView_offColor = 2;
    public static int UiKitSwitchView_offColorDark = 3;
    public static int UiKitSwitchView_primaryColor = 4;
    public static int UiKitSwitchView_primaryColorDark = 5;
    public static int UiKitSwitchView_ratioAspect = 6;
    public static int UiKitSwitchView_shadowColor1 = 7;
    /**
     * UiKitTriangleView's index 0 refers to uikit_backgroundColor, an attribute name without a
     * view-specific prefix.
     */
    public static int UiKitTriangleView_uikit_backgroundColor = 0;
    public static int UiKitTriangleView_uikit_corner_path = 1;
    public static int UiKitTriangleView_uikit_vertex_direction = 2;
    /**
     * UiKitWheelView covers 2130969874 to 2130969883. The next identifier, uikit_wheelToward,
     * belongs to UiKit3dWheelView instead.
     */
    public static int UiKitWheelView_uikit_wheelCyclic = 0;
    public static int UiKitWheelView_uikit_wheelDividerColor = 1;
    public static int UiKitWheelView_uikit_wheelEntries = 2;
    public static int UiKitWheelView_uikit_wheelHighlightColor = 3;
    public static int UiKitWheelView_uikit_wheelItemCount = 4;
    public static int UiKitWheelView_uikit_wheelItemHeight = 5;
    public static int UiKitWheelView_uikit_wheelItemWidth = 6;
    public static int UiKitWheelView_uikit_wheelSelectedTextColor = 7;
    public static int UiKitWheelView_uikit_wheelTextColor = 8;
    public static int UiKitWheelView_uikit_wheelTextSize = 9;
    /**
     * UserTagView reads the four tag_ attributes, 2130969662 to 2130969665, at indexes 0 to 3.
     */
    public static int UserTagView_tag_backgroundColor = 0;
    public static int UserTagView_tag_icon = 1;
    public static int UserTagView_tag_text = 2;
    public static int UserTagView_tag_text_color = 3;
    /**
     * Each array lists identifiers in the same order as its index constants above. For example,
     * RoundCornerImageView's eight values are border_color, border_width, corner_radius,
     * leftBottom, leftTop, rightBottom, rightTop and type, matching indexes 0 to 7.
     */
    public static int[] RoundCornerImageView = {2130968682, 2130968683, 2130968860, 2130969247, 2130969248, 2130969434, 2130969435, 2130969763};
    public static int[] UiKit3dWheelView = {2130969884};
    public static int[] UiKitBlurView = {2130969780, 2130969785, 2130969786};
    public static int[] UiKitBorderRoundBlurView = {2130969781, 2130969782, 2130969783, 2130969784};
    public static int[] UiKitCircleProgressView = {2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969856};
    public static int[] UiKitEmojicon = {2130969816, 2130969817, 2130969818, 2130969819, 2130969820};
    public static int[] UiKitEmojiconGif = {2130969823};
    public static int[] UiKitHrefTextView = {2130969836, 2130969837};
    public static int[] UiKitImageTextView = {2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833};
    public static int[] UiKitPlaceholderView = {2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969850, 2130969851};
    public static int[] UiKitPromptBubbleView = {2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803};
    public static int[] UiKitRoundBlurView = {2130969885, 2130969886};
    /**
     * The UiKitStateView array skips 2130969864 to 2130969868, between the stroke dash width and
     * the unable background colour. Those are the surface and text colour attributes, which belong
     * to no group here.
     */
    public static int[] UiKitStateView = {2130969787, 2130969804, 2130969821, 2130969822, 2130969824, 2130969834, 2130969835, 2130969838, 2130969839, 2130969840, 2130969841, 2130969852, 2130969853, 2130969854, 2130969855, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969869, 2130969870, 2130969871, 2130969872};
    public static int[] UiKitSvgaEffectButton = {2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
    public static int[] UiKitSwitchView = {2130969047, 2130969130, 2130969358, 2130969359, 2130969412, 2130969413, 2130969424, 2130969464};
    public static int[] UiKitTriangleView = {2130969788, 2130969805, 2130969873};
    public static int[] UiKitWheelView = {2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883};
    public static int[] UserTagView = {2130969662, 2130969663, 2130969664, 2130969665};
}
