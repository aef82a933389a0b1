/*
 * Maps each custom attribute name of the kit to its integer identifier. The same numbers reappear
 * inside the per-view arrays of R$styleable, so an attribute can be reached in two ways: by this
 * field for a single lookup, or by an index constant in R$styleable when it is read as part of a
 * view's group. Values grow strictly in declaration order, so no two names here share an
 * identifier.
 */
package com.torrato.core.uikit;

public final class R$attr {
    /**
     * The eight UiKitSvgaEffectButton_ attributes come first because their names begin with an
     * upper-case letter. They fill 2130968576 to 2130968583 and make up the whole of
     * R$styleable.UiKitSvgaEffectButton in this order, so index 0 there reads the _background
     * attribute.
     */
    public static int UiKitSvgaEffectButton_background = 2130968576;
    public static int UiKitSvgaEffectButton_bg_height = 2130968577;
    public static int UiKitSvgaEffectButton_bg_width = 2130968578;
    public static int UiKitSvgaEffectButton_height = 2130968579;
    public static int UiKitSvgaEffectButton_icon = 2130968580;
    public static int UiKitSvgaEffectButton_icon_height = 2130968581;
    public static int UiKitSvgaEffectButton_icon_width = 2130968582;
    public static int UiKitSvgaEffectButton_width = 2130968583;
    /**
     * border_color, border_width, corner_radius, the four per-corner radius fields and type
     * together form R$styleable.RoundCornerImageView. That array is in ascending value order, so
     * type, the largest value at 2130969763, lands at index 7.
     */
    public static int border_color = 2130968682;
    public static int border_width = 2130968683;
    public static int corner_radius = 2130968860;
    /**
     * hasShadow, isOpened, offColor, offColorDark, primaryColor, primaryColorDark, ratioAspect and
     * shadowColor1 are the eight entries of R$styleable.UiKitSwitchView, even though other names
     * sit between them in this table.
     */
    public static int hasShadow = 2130969047;
    public static int isOpened = 2130969130;
    public static int leftBottom_corner_radius = 2130969247;
    public static int leftTop_corner_radius = 2130969248;
    public static int offColor = 2130969358;
    public static int offColorDark = 2130969359;
    public static int primaryColor = 2130969412;
    public static int primaryColorDark = 2130969413;
    public static int ratioAspect = 2130969424;
    public static int rightBottom_corner_radius = 2130969434;
    public static int rightTop_corner_radius = 2130969435;
    public static int shadowColor1 = 2130969464;
    /**
     * The four tag_ attributes are consecutive (2130969662 to 2130969665) and form
     * R$styleable.UserTagView in this same order.
     */
    public static int tag_backgroundColor = 2130969662;
    public static int tag_icon = 2130969663;
    public static int tag_text = 2130969664;
    public static int tag_text_color = 2130969665;
    public static int type = 2130969763;
    /**
     * uikit_BlurRadius, uikit_DownsampleFactor and uikit_OverlayColor form
     * R$styleable.UiKitBlurView. The four uikit_BorderRoundBlur_ radii fall between them by value
     * but form UiKitBorderRoundBlurView instead.
     */
    public static int uikit_BlurRadius = 2130969780;
    public static int uikit_BorderRoundBlur_bottomLeft_radius = 2130969781;
    public static int uikit_BorderRoundBlur_bottomRight_radius = 2130969782;
    public static int uikit_BorderRoundBlur_topLeft_radius = 2130969783;
    public static int uikit_BorderRoundBlur_topRight_radius = 2130969784;
    public static int uikit_DownsampleFactor = 2130969785;
    public static int uikit_OverlayColor = 2130969786;
    /**
     * uikit_animationDuration is index 0 of R$styleable.UiKitStateView. That group has 26 entries
     * scattered through the rest of this table, covering the gradient colours, the corner radii,
     * the stroke dash sizes, and the normal, pressed and unable colours and stroke widths.
     */
    public static int uikit_animationDuration = 2130969787;
    /**
     * uikit_backgroundColor is the only uikit_backgroundColor* name that belongs to a styleable
     * group (UiKitTriangleView, index 0). The Gray and Light variants, the three button style
     * attributes and the surface and text colour attributes further down appear in no R$styleable
     * array, so they can be resolved only by their identifier here.
     */
    public static int uikit_backgroundColor = 2130969788;
    public static int uikit_backgroundColorGray = 2130969789;
    public static int uikit_backgroundColorLight = 2130969790;
    public static int uikit_buttonStyleBack = 2130969791;
    public static int uikit_buttonStyleBorderless = 2130969792;
    public static int uikit_buttonStyleNegative = 2130969793;
    /**
     * The uikit_cb attributes run without a gap from 2130969794 to 2130969803 and are the ten
     * entries of R$styleable.UiKitPromptBubbleView.
     */
    public static int uikit_cbArrowColor = 2130969794;
    public static int uikit_cbArrowHeight = 2130969795;
    public static int uikit_cbArrowMarginWithSeat = 2130969796;
    public static int uikit_cbArrowSeat = 2130969797;
    public static int uikit_cbArrowSeatInMiddle = 2130969798;
    public static int uikit_cbArrowWidth = 2130969799;
    public static int uikit_cbBackground = 2130969800;
    public static int uikit_cbText = 2130969801;
    public static int uikit_cbTextColor = 2130969802;
    public static int uikit_cbTextSize = 2130969803;
    public static int uikit_centerColor = 2130969804;
    public static int uikit_corner_path = 2130969805;
    /**
     * The uikit_cp attributes (2130969806 to 2130969815) and uikit_progress (2130969856) make up
     * UiKitCircleProgressView. Because that array is ordered by value, uikit_progress ends up
     * last, at index 10.
     */
    public static int uikit_cpDrawable = 2130969806;
    public static int uikit_cpDrawableHeight = 2130969807;
    public static int uikit_cpDrawableWidth = 2130969808;
    public static int uikit_cpEmptyColor = 2130969809;
    public static int uikit_cpMaxProgress = 2130969810;
    public static int uikit_cpNeedSegment = 2130969811;
    public static int uikit_cpSegmentColor = 2130969812;
    public static int uikit_cpSegmentDegree = 2130969813;
    public static int uikit_cpStrokeColor = 2130969814;
    public static int uikit_cpStrokeWidth = 2130969815;
    /**
     * The uikit_emojicon attributes form UiKitEmojicon, while uikit_hideEmojiGif on its own forms
     * UiKitEmojiconGif.
     */
    public static int uikit_emojiconAlignment = 2130969816;
    public static int uikit_emojiconSize = 2130969817;
    public static int uikit_emojiconTextLength = 2130969818;
    public static int uikit_emojiconTextStart = 2130969819;
    public static int uikit_emojiconUseSystemDefault = 2130969820;
    public static int uikit_endColor = 2130969821;
    public static int uikit_gradientOrientation = 2130969822;
    public static int uikit_hideEmojiGif = 2130969823;
    public static int uikit_isAddSelector = 2130969824;
    /**
     * The uikit_it attributes fill 2130969825 to 2130969833 without a gap and form
     * UiKitImageTextView.
     */
    public static int uikit_itBaseBackground = 2130969825;
    public static int uikit_itIconHeight = 2130969826;
    public static int uikit_itIconImage = 2130969827;
    public static int uikit_itIconWidth = 2130969828;
    public static int uikit_itText = 2130969829;
    public static int uikit_itTextColor = 2130969830;
    public static int uikit_itTextMarginTop = 2130969831;
    public static int uikit_itTextSize = 2130969832;
    public static int uikit_itTextStyle = 2130969833;
    public static int uikit_leftBottomRadius = 2130969834;
    public static int uikit_leftTopRadius = 2130969835;
    public static int uikit_linkStyle = 2130969836;
    public static int uikit_linkStyle_underline = 2130969837;
    public static int uikit_normalBackgroundColor = 2130969838;
    public static int uikit_normalStrokeColor = 2130969839;
    public static int uikit_normalStrokeWidth = 2130969840;
    public static int uikit_normalTextColor = 2130969841;
    /**
     * Only seven of the ten uikit_placeholder attributes are in R$styleable.UiKitPlaceholderView.
     * uikit_placeholderIconEmpty, uikit_placeholderIconNetworkError and
     * uikit_placeholderIconNoPermission are skipped there, so Title sits at index 5 even though it
     * is the ninth placeholder name here.
     */
    public static int uikit_placeholderBackground = 2130969842;
    public static int uikit_placeholderButtonEnable = 2130969843;
    public static int uikit_placeholderButtonText = 2130969844;
    public static int uikit_placeholderDescription = 2130969845;
    public static int uikit_placeholderIcon = 2130969846;
    public static int uikit_placeholderIconEmpty = 2130969847;
    public static int uikit_placeholderIconNetworkError = 2130969848;
    public static int uikit_placeholderIconNoPermission = 2130969849;
    public static int uikit_placeholderTitle = 2130969850;
    public static int uikit_placeholderType = 2130969851;
    public static int uikit_pressedBackgroundColor = 2130969852;
    public static int uikit_pressedStrokeColor = 2130969853;
    public static int uikit_pressedStrokeWidth = 2130969854;
    public static int uikit_pressedTextColor = 2130969855;
    public static int uikit_progress = 2130969856;
    public static int uikit_radius = 2130969857;
    public static int uikit_rightBottomRadius = 2130969858;
    public static int uikit_rightTopRadius = 2130969859;
    public static int uikit_roundCorner = 2130969860;
    public static int uikit_startColor = 2130969861;
    public static int uikit_strokeDashGap = 2130969862;
    public static int uikit_strokeDashWidth = 2130969863;
    public static int uikit_surfaceColorLight = 2130969864;
    public static int uikit_textColorLight = 2130969865;
    public static int uikit_textErrorColor = 2130969866;
    public static int uikit_textHintColor = 2130969867;
    public static int uikit_textTitle1ColorLight = 2130969868;
    public static int uikit_unableBackgroundColor = 2130969869;
    public static int uikit_unableStrokeColor = 2130969870;
    public static int uikit_unableStrokeWidth = 2130969871;
    public static int uikit_unableTextColor = 2130969872;
    /**
     * uikit_vertex_direction completes UiKitTriangleView together with uikit_backgroundColor and
     * uikit_corner_path.
     */
    public static int uikit_vertex_direction = 2130969873;
    /**
     * The uikit_wheel attributes belong to UiKitWheelView, except uikit_wheelToward, which is the
     * sole entry of UiKit3dWheelView.
     */
    public static int uikit_wheelCyclic = 2130969874;
    public static int uikit_wheelDividerColor = 2130969875;
    public static int uikit_wheelEntries = 2130969876;
    public static int uikit_wheelHighlightColor = 2130969877;
    public static int uikit_wheelItemCount = 2130969878;
    public static int uikit_wheelItemHeight = 2130969879;
    public static int uikit_wheelItemWidth = 2130969880;
    public static int uikit_wheelSelectedTextColor = 2130969881;
    public static int uikit_wheelTextColor = 2130969882;
    public static int uikit_wheelTextSize = 2130969883;
    public static int uikit_wheelToward = 2130969884;
    /**
     * uikit_xRadius and uikit_yRadius hold the two largest identifiers in this table and form
     * UiKitRoundBlurView.
     */
    public static int uikit_xRadius = 2130969885;
    public static int uikit_yRadius = 2130969886;
}
