/*
 * Draws a custom two-tab character panel and turns mouse input into stat-upgrade requests, skill
 * selection and a hand-off to the skill equip screen. Each frame, render reads the latest synced
 * player data and skill tree from the client-side holders and draws either the stats page or the
 * skills page. While drawing, it rebuilds the list of clickable rectangles from what it just drew.
 * Scroll offsets, maximum scrolls and scrollbar geometry are also recomputed during drawing and
 * then read by the mouse handlers, so input acts on the layout of the most recent frame. Clicking
 * a stat button only sends a RequestStatIncreasePayload to the server; the values shown are always
 * read from ClientPlayerRPGData on later frames.
 */
package com.valrazo.ascension.client.screen;

import com.valrazo.ascension.network.RequestStatIncreasePayload;
import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.network.SyncSkillTreePayload;
import com.valrazo.ascension.player.ClientPlayerRPGData;
import com.valrazo.ascension.player.skill.ClientSkillTreeData;
import com.valrazo.ascension.player.skill.SkillNodeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.ToIntFunction;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The panel has a fixed size and is centered in the window; every position is an offset from left
 * and top, which init recalculates. Several layout values are repeated as literals in more than
 * one method (content top at top + 44, list width 84, list top 22 below content top), so changing
 * one means updating the others in step.
 */
public class AscensionScreen extends Screen {
    /**
     * With these sizes the content area runs from top + 44 to top + 167, which is 123 pixels tall.
     * Above it are the 18-pixel header, the 22-pixel tab strip and a 4-pixel gap; below it is the
     * 5-pixel padding.
     */
    private static final int GUI_WIDTH = 246;
    private static final int GUI_HEIGHT = 172;

    private static final int HEADER_HEIGHT = 18;
    private static final int TAB_HEIGHT = 22;
    private static final int CONTENT_PADDING = 5;

    /**
     * Top-left corner of the panel in screen coordinates. init sets it from the current window
     * size, so the panel stays centered after a resize.
     */
    private int left;
    private int top;

    private enum Tab {
        STATS,
        SKILLS
    }

    /**
     * Selects which page render draws and which scroll pair currentScroll, currentMaxScroll and
     * setCurrentScroll operate on.
     */
    private Tab currentTab = Tab.STATS;

    /**
     * Offsets are pixel distances the content is shifted upward. The max values are recomputed
     * from measured content height while drawing, and the offsets are clamped down to them in the
     * same pass, so content that shrinks does not leave an offset past its end.
     */
    private int statsScroll = 0;
    private int statsMaxScroll = 0;

    private int skillsScroll = 0;
    private int skillsMaxScroll = 0;
    /**
     * Scroll of the selected skill's detail text, independent of the list scroll. It is reset to 0
     * whenever a different skill becomes selected or the Stats tab button is pressed.
     */
    private int skillDescriptionScroll = 0;
    private int skillDescriptionMaxScroll = 0;

    /**
     * Set by a left click on the scrollbar track and cleared when any mouse button is released;
     * while it is set, mouseDragged maps the cursor height to a scroll position.
     */
    private boolean draggingScrollbar = false;

    /**
     * Track position recorded by whichever page last drew its main scrollbar. mouseClicked uses it
     * for hit-testing and updateScrollFromDrag uses it to map cursor height to scroll. On the
     * skills tab it is set by the list drawing, never by the description scrollbar.
     */
    private int scrollBarX;
    private int scrollTop;
    private int scrollBottom;

    /**
     * Id of the skill whose details are shown. drawSkillsPage replaces it with the first tree node
     * when it is null or no longer present in the tree.
     */
    private String selectedSkillId;

    private static final int BACKGROUND = 0xF0101014;
    private static final int PANEL = 0xFF19191F;
    private static final int PANEL_LIGHT = 0xFF232330;
    private static final int BORDER = 0xFF3E3E4A;
    private static final int BORDER_LIGHT = 0xFF55556A;
    private static final int TEXT = 0xFFF2F2F5;
    private static final int TEXT_GRAY = 0xFF9A9AA6;
    private static final int TEXT_DIM = 0xFF6B6B78;
    private static final int ACCENT = 0xFF8B5CF6;
    private static final int ACCENT_DARK = 0xFF5B3AA3;
    private static final int ACCENT_HOVER = 0xFFA47CFA;
    private static final int ACCENT_DISABLED = 0xFF3A3348;
    private static final int DIM_OVERLAY = 0x66000000;

    /**
     * Declaration order is the order of rows on the stats page, because drawStatsPage iterates
     * values(). Each constant pairs a label, the identifier sent to the server and the accessor
     * that reads the current value from the synced payload, so adding a stat row means adding one
     * constant here.
     */
    private enum StatRow {
        VITALITY(
                "Vitality",
                RequestStatIncreasePayload.Stat.VITALITY,
                SyncPlayerRPGDataPayload::vitality
        ),
        STRENGTH(
                "Strength",
                RequestStatIncreasePayload.Stat.STRENGTH,
                SyncPlayerRPGDataPayload::strength
        ),
        DEFENSE(
                "Defense",
                RequestStatIncreasePayload.Stat.DEFENSE,
                SyncPlayerRPGDataPayload::defense
        ),
        AGILITY(
                "Agility",
                RequestStatIncreasePayload.Stat.AGILITY,
                SyncPlayerRPGDataPayload::agility
        ),
        INTELLIGENCE(
                "Intelligence",
                RequestStatIncreasePayload.Stat.INTELLIGENCE,
                SyncPlayerRPGDataPayload::intelligence
        ),
        SENSES(
                "Senses",
                RequestStatIncreasePayload.Stat.SENSES,
                SyncPlayerRPGDataPayload::senses
        );

        final String label;
        final RequestStatIncreasePayload.Stat networkStat;
        final ToIntFunction<SyncPlayerRPGDataPayload> getter;

        StatRow(
                String label,
                RequestStatIncreasePayload.Stat networkStat,
                ToIntFunction<SyncPlayerRPGDataPayload> getter
        ) {
            this.label = label;
            this.networkStat = networkStat;
            this.getter = getter;
        }
    }

    /**
     * A rectangle with a callback, rebuilt every frame. Bounds are half-open: a region of width 14
     * starting at x = 100 matches x from 100 up to but not including 114. A region with zero or
     * negative height never matches.
     */
    private record ClickRegion(
            int x,
            int y,
            int width,
            int height,
            Runnable action
    ) {
        boolean contains(double mouseX, double mouseY) {
            return mouseX >= x
                    && mouseX < x + width
                    && mouseY >= y
                    && mouseY < y + height;
        }
    }

    /**
     * Cleared at the start of every render and refilled by the page drawing code. mouseClicked
     * scans it in insertion order and runs only the first region that contains the cursor.
     */
    private final List<ClickRegion> clickRegions = new ArrayList<>();

    public AscensionScreen() {
        super(Component.literal("Ascension"));
    }

    @Override
    protected void init() {
        // Integer division centers the panel. In a window 427 pixels wide, left is (427 - 246) / 2
        // = 90.
        this.left = (this.width - GUI_WIDTH) / 2;
        this.top = (this.height - GUI_HEIGHT) / 2;

        createButtons();
    }

    private void createButtons() {
        // Removes the previous buttons first because init runs again after every resize; without
        // this, each resize would add another pair of tab buttons.
        clearWidgets();

        // Two equal tabs with padding at both sides and between them: (246 - 15) / 2 = 115 pixels
        // each. drawTabIndicator repeats this formula and must stay in step with it.
        int tabWidth = (GUI_WIDTH - CONTENT_PADDING * 3) / 2;
        int tabY = this.top + HEADER_HEIGHT + 4;

        addRenderableWidget(
                Button.builder(Component.literal("Stats"), button -> {
                            currentTab = Tab.STATS;
                            // Switching to Stats resets the description scroll, so the next visit
                            // to the skills page starts with the details at the top.
                            skillDescriptionScroll = 0;
                        })
                        .bounds(
                                this.left + CONTENT_PADDING,
                                tabY,
                                tabWidth,
                                16
                        )
                        .build()
        );

        addRenderableWidget(
                Button.builder(Component.literal("Skills"), button -> {
                            // Only the tab changes here; the list scroll and the selected skill
                            // are kept from the last visit.
                            currentTab = Tab.SKILLS;
                        })
                        .bounds(
                                this.left + CONTENT_PADDING * 2 + tabWidth,
                                tabY,
                                tabWidth,
                                16
                        )
                        .build()
        );
    }

    @Override
    public void render(
            GuiGraphics guiGraphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        // The overridden backdrop is drawn first, then DIM_OVERLAY adds a second translucent layer
        // over the whole window before the panel is painted.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.fill(
                0,
                0,
                this.width,
                this.height,
                DIM_OVERLAY
        );

        // Regions are rebuilt from scratch during drawing, so a region exists only if its element
        // was drawn in this frame.
        clickRegions.clear();

        drawMainPanel(guiGraphics);
        drawHeader(guiGraphics);
        drawTabIndicator(guiGraphics);

        // Null until synced data is available. In that case a waiting message replaces both pages
        // and no page click regions are added.
        SyncPlayerRPGDataPayload rpgData = ClientPlayerRPGData.get();

        if (rpgData == null) {
            drawLoadingState(guiGraphics);
        } else if (currentTab == Tab.STATS) {
            drawStatsPage(guiGraphics, rpgData, mouseX, mouseY);
        } else {
            drawSkillsPage(guiGraphics, rpgData, mouseX, mouseY);
        }

        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void renderBackground(
            GuiGraphics guiGraphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        // Replaces the default screen background with one translucent full-window fill.
        guiGraphics.fill(
                0,
                0,
                this.width,
                this.height,
                0x55000000
        );
    }

    private void drawLoadingState(GuiGraphics guiGraphics) {
        // Uses the same content top as the pages: top + 18 + 22 + 4.
        int contentTop =
                top
                        + HEADER_HEIGHT
                        + TAB_HEIGHT
                        + 4;

        String message =
                "Waiting for data from server...";

        guiGraphics.drawCenteredString(
                this.font,
                Component.literal(message),
                this.left + GUI_WIDTH / 2,
                contentTop + 20,
                TEXT_DIM
        );
    }

    /**
     * The 1-pixel border comes from filling a rectangle one pixel larger on every side and then
     * covering its inside with the background. The header gradient, the tab strip and a 1-pixel
     * divider follow. Later fills paint over earlier ones, so this order is required.
     */
    private void drawMainPanel(GuiGraphics guiGraphics) {
        guiGraphics.fill(
                left - 1,
                top - 1,
                left + GUI_WIDTH + 1,
                top + GUI_HEIGHT + 1,
                BORDER_LIGHT
        );

        guiGraphics.fill(
                left,
                top,
                left + GUI_WIDTH,
                top + GUI_HEIGHT,
                BACKGROUND
        );

        guiGraphics.fillGradient(
                left,
                top,
                left + GUI_WIDTH,
                top + HEADER_HEIGHT,
                0xFF201A33,
                PANEL
        );

        guiGraphics.fill(
                left,
                top + HEADER_HEIGHT,
                left + GUI_WIDTH,
                top + HEADER_HEIGHT + TAB_HEIGHT,
                PANEL
        );

        // This divider sits at top + 40, the same row the active-tab bar is later drawn over.
        guiGraphics.fill(
                left,
                top + HEADER_HEIGHT + TAB_HEIGHT,
                left + GUI_WIDTH,
                top + HEADER_HEIGHT + TAB_HEIGHT + 1,
                BORDER
        );
    }

    private void drawHeader(GuiGraphics guiGraphics) {
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal("ASCENSION"),
                this.left + GUI_WIDTH / 2,
                top + 5,
                TEXT
        );
    }

    private void drawTabIndicator(GuiGraphics guiGraphics) {
        int tabWidth = (GUI_WIDTH - CONTENT_PADDING * 3) / 2;
        // top + 18 + 4 + 16 + 2 = top + 40. The tab buttons are placed at top + 22 and are 16
        // tall, so this bar starts 2 pixels below them and covers the divider from drawMainPanel.
        int tabY =
                top
                        + HEADER_HEIGHT
                        + 4
                        + 16
                        + 2;

        // Uses the same x positions as the Stats and Skills buttons in createButtons, so the bar
        // sits under the active tab.
        int x =
                currentTab == Tab.STATS
                        ? left + CONTENT_PADDING
                        : left + CONTENT_PADDING * 2 + tabWidth;

        guiGraphics.fill(
                x,
                tabY,
                x + tabWidth,
                tabY + 2,
                ACCENT
        );
    }

    /**
     * Lays out the stats page as one column that scrolls as a whole: an info panel, one row per
     * StatRow and a read-only mana row. The running y is used afterwards to measure content
     * height. With six stats plus mana the height is 36 + 7 * 21 = 183, so statsMaxScroll becomes
     * 183 - 123 = 60.
     */
    private void drawStatsPage(
            GuiGraphics guiGraphics,
            SyncPlayerRPGDataPayload data,
            int mouseX,
            int mouseY
    ) {
        int x = left + CONTENT_PADDING;
        int contentWidth = GUI_WIDTH - CONTENT_PADDING * 2;

        int contentTop =
                top
                        + HEADER_HEIGHT
                        + TAB_HEIGHT
                        + 4;

        int contentBottom =
                top
                        + GUI_HEIGHT
                        - CONTENT_PADDING;

        // Clips everything drawn before disableScissor to the content area. Rows scrolled above
        // contentTop or below contentBottom are cut off instead of drawing over the header.
        guiGraphics.enableScissor(
                left,
                contentTop,
                left + GUI_WIDTH,
                contentBottom
        );

        // startY starts at the same scrolled origin as y, so y - startY at the end gives the total
        // content height whatever the current offset.
        int y = contentTop - statsScroll;
        int startY = y;

        // Top RPG info.
        int infoHeight = 30;

        guiGraphics.fill(
                x,
                y,
                x + contentWidth,
                y + infoHeight,
                PANEL
        );

        guiGraphics.drawString(
                this.font,
                "LEVEL",
                x + 7,
                y + 4,
                TEXT_GRAY
        );

        guiGraphics.drawString(
                this.font,
                String.valueOf(data.level()),
                x + 7,
                y + 14,
                TEXT
        );

        int expX = x + 55;

        guiGraphics.drawString(
                this.font,
                "EXP",
                expX,
                y + 4,
                TEXT_GRAY
        );

        // Shows current and required experience with thousands separators, for example 1,250 /
        // 4,000.
        String expText =
                formatNumber(data.experience())
                        + " / "
                        + formatNumber(data.experienceNeeded());

        guiGraphics.drawString(
                this.font,
                expText,
                expX,
                y + 14,
                TEXT
        );

        String pointsText =
                formatNumber(data.statPoints());

        int pointsWidth =
                this.font.width(pointsText);

        int pointsLabelWidth =
                this.font.width("POINTS");

        // The label and the number are both drawn left-aligned at pointsX, one above the other.
        // Subtracting both widths plus 10 keeps the pair clear of the right edge: with a label
        // width of 36 and a value width of 12, pointsX = x + contentWidth - 58.
        int pointsX =
                x
                        + contentWidth
                        - pointsLabelWidth
                        - pointsWidth
                        - 10;

        guiGraphics.drawString(
                this.font,
                "POINTS",
                pointsX,
                y + 4,
                TEXT_GRAY
        );

        guiGraphics.drawString(
                this.font,
                pointsText,
                pointsX,
                y + 14,
                TEXT
        );

        y += infoHeight + 6;

        // Every + button is enabled only while the payload reports more than zero unspent points.
        boolean canSpend = data.statPoints() > 0;

        for (StatRow row : StatRow.values()) {
            // drawStatRow returns the y for the next row, so rows stack with a 3-pixel gap after
            // each 18-pixel row. The lambda captures row from the enhanced for loop, which is a
            // new variable on each iteration, so each button sends its own stat.
            y = drawStatRow(
                    guiGraphics,
                    row.label,
                    String.valueOf(row.getter.applyAsInt(data)),
                    x,
                    y,
                    contentWidth,
                    mouseX,
                    mouseY,
                    canSpend,
                    () -> requestStatIncrease(row.networkStat)
            );
        }

        // Passing null as the action skips both the button and its click region, so mana is shown
        // without a button. The int casts truncate, so a fractional mana value such as 42.9 shows
        // as 42.
        y = drawStatRow(
                guiGraphics,
                "Mana",
                (int) data.mana()
                        + " / "
                        + (int) data.maxMana(),
                x,
                y,
                contentWidth,
                mouseX,
                mouseY,
                false,
                null
        );

        int contentHeight = y - startY;

        guiGraphics.disableScissor();

        // Content shorter than the 123-pixel visible area gives 0. That hides the scrollbar and
        // makes wheel and drag input keep the offset at 0.
        statsMaxScroll = Math.max(
                0,
                contentHeight
                        - (contentBottom - contentTop)
        );

        // The clamp runs after drawing, so a frame in which content shrank may still be drawn with
        // the old offset; the next frame uses the corrected one.
        statsScroll = Math.min(
                statsScroll,
                statsMaxScroll
        );

        // The bar starts 7 pixels in from the panel's right edge and is 3 pixels wide, spanning
        // left + 239 to left + 242.
        scrollBarX =
                left
                        + GUI_WIDTH
                        - 7;

        scrollTop = contentTop;
        scrollBottom = contentBottom;

        drawScrollBar(
                guiGraphics,
                scrollBarX,
                contentTop,
                contentBottom,
                statsScroll,
                statsMaxScroll
        );
    }

    /**
     * Draws one 18-pixel row and returns the top of the next one (y + 21). The value is
     * right-aligned 27 pixels from the edge, leaving room for the 14-pixel + button that starts 20
     * pixels from the edge. Hover highlighting uses the raw mouse position here and does not
     * depend on the click region.
     */
    private int drawStatRow(
            GuiGraphics guiGraphics,
            String name,
            String value,
            int x,
            int y,
            int width,
            int mouseX,
            int mouseY,
            boolean canIncrease,
            Runnable onIncrease
    ) {
        int height = 18;

        guiGraphics.fill(
                x,
                y,
                x + width,
                y + height,
                PANEL_LIGHT
        );

        guiGraphics.drawString(
                this.font,
                name,
                x + 7,
                y + 5,
                TEXT
        );

        int valueWidth =
                this.font.width(value);

        guiGraphics.drawString(
                this.font,
                value,
                x + width - valueWidth - 27,
                y + 5,
                TEXT_GRAY
        );

        if (onIncrease != null) {
            int btnX =
                    x
                            + width
                            - 20;

            int btnY =
                    y + 2;

            int btnSize =
                    14;

            // Hover counts only when the button is enabled, so a disabled button never shows the
            // hover color.
            boolean hovered =
                    canIncrease
                            && mouseX >= btnX
                            && mouseX < btnX + btnSize
                            && mouseY >= btnY
                            && mouseY < btnY + btnSize;

            int buttonColor =
                    !canIncrease
                            ? ACCENT_DISABLED
                            : hovered
                            ? ACCENT_HOVER
                            : ACCENT_DARK;

            int labelColor =
                    !canIncrease
                            ? TEXT_DIM
                            : TEXT;

            guiGraphics.fill(
                    btnX,
                    btnY,
                    btnX + btnSize,
                    btnY + btnSize,
                    buttonColor
            );

            guiGraphics.drawCenteredString(
                    this.font,
                    "+",
                    btnX + btnSize / 2,
                    btnY + 3,
                    labelColor
            );

            // Disabled buttons are drawn but get no click region, so clicking them does nothing
            // and plays no sound.
            if (canIncrease) {
                // Only the part of the button inside the scrolled stats area is clickable.
                int visibleTop =
                        Math.max(
                                btnY,
                                top + HEADER_HEIGHT + TAB_HEIGHT + 4
                        );

                // Example: a button at btnY = contentTop - 6 gets visibleTop = contentTop and a
                // height of 14 - 6 = 8. A button entirely above contentTop gets a height of zero
                // or less and never matches.
                int visibleBottom =
                        Math.min(
                                btnY + btnSize,
                                top + GUI_HEIGHT - CONTENT_PADDING
                        );

                clickRegions.add(
                        new ClickRegion(
                                btnX,
                                visibleTop,
                                btnSize,
                                visibleBottom - visibleTop,
                                onIncrease
                        )
                );
            }
        }

        // One 18-pixel row plus a 3-pixel gap.
        return y + height + 3;
    }

    /**
     * Locale.ROOT makes grouping a comma whatever the player's locale, so 1234567 becomes
     * "1,234,567".
     */
    private String formatNumber(int number) {
        return String.format(
                Locale.ROOT,
                "%,d",
                number
        );
    }

    /**
     * Plays the click sound locally and sends only the stat identifier. Nothing on the client
     * changes the stored stat; the value shown keeps coming from ClientPlayerRPGData.
     */
    private void requestStatIncrease(
            RequestStatIncreasePayload.Stat stat
    ) {
        playClickSound();

        PacketDistributor.sendToServer(
                new RequestStatIncreasePayload(stat)
        );
    }

    /**
     * Draws a fixed class bar, then splits the rest into a scrollable skill list on the left (84
     * wide) and the selected skill's details on the right (236 - 84 - 8 = 144 wide), with a
     * 1-pixel divider between them. Unlike the stats page, the class bar is neither scrolled nor
     * clipped. mouseScrolled recomputes these coordinates, so any layout change here must be
     * repeated there.
     */
    private void drawSkillsPage(
            GuiGraphics guiGraphics,
            SyncPlayerRPGDataPayload rpgData,
            int mouseX,
            int mouseY
    ) {
        int x =
                left
                        + CONTENT_PADDING;

        int contentWidth =
                GUI_WIDTH
                        - CONTENT_PADDING * 2;

        int contentTop =
                top
                        + HEADER_HEIGHT
                        + TAB_HEIGHT
                        + 4;

        int contentBottom =
                top
                        + GUI_HEIGHT
                        - CONTENT_PADDING;

        // Top class info.
        guiGraphics.fill(
                x,
                contentTop,
                x + contentWidth,
                contentTop + 18,
                PANEL
        );

        drawLabelValue(
                guiGraphics,
                "CLASS",
                formatClassName(
                        rpgData.playerClassId()
                ),
                x + 6,
                contentTop + 5
        );

        String levelText =
                String.valueOf(
                        rpgData.level()
                );

        int levelWidth =
                this.font.width(
                        levelText
                );

        guiGraphics.drawString(
                this.font,
                "LVL",
                x
                        + contentWidth
                        - 40,
                contentTop + 5,
                TEXT_GRAY
        );

        guiGraphics.drawString(
                this.font,
                levelText,
                x
                        + contentWidth
                        - levelWidth
                        - 6,
                contentTop + 5,
                TEXT
        );

        // The list and details begin 22 pixels below content top, leaving room for the 18-pixel
        // class bar and a 4-pixel gap.
        int listTop =
                contentTop
                        + 22;

        int listWidth =
                84;

        int rightX =
                x
                        + listWidth
                        + 8;

        int rightWidth =
                contentWidth
                        - listWidth
                        - 8;

        // Divider.
        guiGraphics.fill(
                x
                        + listWidth
                        + 3,
                listTop,
                x
                        + listWidth
                        + 4,
                contentBottom,
                BORDER
        );

        // An absent or empty tree returns here, before any list, details or skill click regions
        // are produced. scrollBarX and the track fields then keep whatever the last drawn page
        // set.
        SyncSkillTreePayload tree =
                ClientSkillTreeData.get();

        if (
                tree == null
                        || tree.nodes().isEmpty()
        ) {
            guiGraphics.drawString(
                    this.font,
                    "No skills for this class yet.",
                    rightX,
                    listTop + 4,
                    TEXT_DIM
            );

            return;
        }

        // Keeps the selection valid across tree updates. If nothing is selected, or the selected
        // id is missing from the current tree, the first node is selected and the description
        // scroll restarts at the top. The early return above guarantees get(0) has an element.
        if (
                selectedSkillId == null
                        || tree.nodes()
                        .stream()
                        .noneMatch(
                                node ->
                                        node.skillId()
                                                .equals(
                                                        selectedSkillId
                                                )
                        )
        ) {
            selectedSkillId =
                    tree.nodes()
                            .get(0)
                            .skillId();
            skillDescriptionScroll = 0;
        }

        drawSkillList(
                guiGraphics,
                tree,
                x,
                listTop,
                listWidth,
                contentBottom,
                mouseX,
                mouseY
        );

        drawSkillDetails(
                guiGraphics,
                tree,
                rpgData,
                rightX,
                listTop,
                rightWidth,
                contentBottom,
                mouseX,
                mouseY
        );
    }

    /**
     * Draws each node as a row whose height grows with its wrapped name, registers a click region
     * per row, and measures the total height to derive skillsMaxScroll. Rows are drawn even when
     * scrolled outside the list; the scissor hides them, and the click region shrinks to the
     * visible part.
     */
    private void drawSkillList(
            GuiGraphics guiGraphics,
            SyncSkillTreePayload tree,
            int x,
            int listTop,
            int width,
            int contentBottom,
            int mouseX,
            int mouseY
    ) {
        int minimumRowHeight =
                16;

        guiGraphics.enableScissor(
                x,
                listTop,
                x
                        + width,
                contentBottom
        );

        int y =
                listTop
                        - skillsScroll;

        int contentHeight =
                0;

        for (SkillNodeData node : tree.nodes()) {
            boolean unlocked =
                    tree.unlockedSkillIds()
                            .contains(
                                    node.skillId()
                            );

            boolean selected =
                    node.skillId()
                            .equals(
                                    selectedSkillId
                            );

            // Leaves 6 pixels on the left for the text inset and 6 on the right, where the 3-pixel
            // list scrollbar sits, giving 84 - 12 = 72 pixels for text.
            int textWidth =
                    width
                            - 12;

            List<FormattedCharSequence> nameLines =
                    this.font.split(
                            Component.literal(
                                    node.displayName()
                            ),
                            textWidth
                    );

            // If splitting yields no lines, one empty line is substituted, so the row still counts
            // as one line and keeps the standard height.
            if (nameLines.isEmpty()) {
                nameLines =
                        List.of(
                                Component.literal("")
                                        .getVisualOrderText()
                        );
            }

            // Uses 9 pixels per wrapped line plus 5 of padding, with a 16-pixel minimum. One line
            // gives 14, so 16 is used; two lines give 23; three give 32.
            int rowHeight =
                    Math.max(
                            minimumRowHeight,
                            nameLines.size()
                                    * 9
                                    + 5
                    );

            if (selected) {
                guiGraphics.fill(
                        x,
                        y,
                        x + width,
                        y + rowHeight,
                        PANEL_LIGHT
                );

                guiGraphics.fill(
                        x,
                        y,
                        x
                                + 2,
                        y + rowHeight,
                        ACCENT
                );
            }

            // Unlocked skills use the full text color and locked ones are dimmed. Locked skills
            // can still be selected so their requirements appear in the details.
            int textColor =
                    unlocked
                            ? TEXT
                            : TEXT_DIM;

            int textY =
                    y
                            + 3;

            for (FormattedCharSequence line : nameLines) {
                guiGraphics.drawString(
                        this.font,
                        line,
                        x
                                + 6,
                        textY,
                        textColor
                );

                textY += 9;
            }

            String skillId =
                    node.skillId();

            // Only the part of the row inside the clipped list is clickable.
            int visibleTop =
                    Math.max(
                            y,
                            listTop
                    );

            // The height is the visible bottom minus visibleTop. A row scrolled entirely above
            // listTop or below contentBottom gets zero or negative height and cannot be clicked.
            // Clicking the row that is already selected only plays the sound and keeps the
            // description scroll.
            clickRegions.add(
                    new ClickRegion(
                            x,
                            visibleTop,
                            width,
                            Math.min(
                                    y + rowHeight,
                                    contentBottom
                            )
                                    - visibleTop,
                            () -> {
                                playClickSound();

                                if (
                                        !skillId.equals(
                                                selectedSkillId
                                        )
                                ) {
                                    selectedSkillId =
                                            skillId;
                                    skillDescriptionScroll = 0;
                                }
                            }
                    )
            );

            // y moves on screen while contentHeight adds the same heights with their 2-pixel gaps
            // but without the scroll offset, so the max scroll does not depend on where the list
            // is scrolled.
            y +=
                    rowHeight
                            + 2;

            contentHeight +=
                    rowHeight
                            + 2;
        }

        guiGraphics.disableScissor();

        // Example: eight one-line skills need 8 * 18 = 144 pixels. The list area is contentBottom
        // - listTop = 101 pixels, so skillsMaxScroll is 43.
        skillsMaxScroll =
                Math.max(
                        0,
                        contentHeight
                                - (contentBottom - listTop)
                );

        skillsScroll =
                Math.min(
                        skillsScroll,
                        skillsMaxScroll
                );

        // The list scrollbar covers the last 3 pixels of each row, inside the 6-pixel right margin
        // kept free by textWidth.
        scrollBarX =
                x
                        + width
                        - 3;

        scrollTop =
                listTop;

        scrollBottom =
                contentBottom;

        drawScrollBar(
                guiGraphics,
                scrollBarX,
                listTop,
                contentBottom,
                skillsScroll,
                skillsMaxScroll
        );
    }

    /**
     * Renders the selected skill's title, type line, description and cost block in a clipped,
     * scrollable area. A status strip and an equip button are pinned below it. From the bottom up
     * the stack is a 16-pixel button, a 20-pixel status strip with a 3-pixel gap, then a 5-pixel
     * gap, so the description area ends 44 pixels above bottom. mouseScrolled hard-codes the same
     * offsets.
     */
    private void drawSkillDetails(
            GuiGraphics guiGraphics,
            SyncSkillTreePayload tree,
            SyncPlayerRPGDataPayload rpgData,
            int x,
            int y,
            int width,
            int bottom,
            int mouseX,
            int mouseY
    ) {
        SkillNodeData node =
                tree.nodes()
                        .stream()
                        .filter(
                                skill ->
                                        skill.skillId()
                                                .equals(
                                                        selectedSkillId
                                                )
                        )
                        .findFirst()
                        .orElse(null);

        // If no node matches, nothing is drawn for the details, including the status strip and the
        // equip button.
        if (node == null) {
            return;
        }

        boolean unlocked =
                tree.unlockedSkillIds()
                        .contains(
                                node.skillId()
                        );

        boolean passive =
                isPassiveSkill(node);

        int buttonHeight =
                16;

        // Example with bottom at top + 167: the button spans top + 151 to top + 167, the status
        // fill spans top + 128 to top + 151, and the description area runs from top + 66 to top +
        // 123, 57 pixels tall.
        int buttonY =
                bottom
                        - buttonHeight;

        int statusHeight =
                20;

        int statusY =
                buttonY
                        - statusHeight
                        - 3;

        int descriptionBottom =
                statusY
                        - 5;

        guiGraphics.enableScissor(
                x,
                y,
                x + width,
                descriptionBottom
        );

        // Everything inside the clip is shifted upward by the description scroll, including the
        // cost block at the end.
        int currentY =
                y
                        - skillDescriptionScroll;

        // Wraps at width - 4 so text stays clear of the 3-pixel description scrollbar at the right
        // edge.
        List<FormattedCharSequence> titleLines =
                this.font.split(
                        Component.literal(
                                node.displayName()
                        ),
                        width
                                - 4
                );

        for (FormattedCharSequence line : titleLines) {
            guiGraphics.drawString(
                    this.font,
                    line,
                    x,
                    currentY,
                    TEXT
            );

            currentY += 10;
        }

        currentY += 2;

        String typeText =
                node.rarity()
                        + "  •  "
                        + node.type();

        List<FormattedCharSequence> typeLines =
                this.font.split(
                        Component.literal(
                                typeText
                        ),
                        width
                                - 4
                );

        for (FormattedCharSequence line : typeLines) {
            guiGraphics.drawString(
                    this.font,
                    line,
                    x,
                    currentY,
                    ACCENT
            );

            currentY += 9;
        }

        currentY += 3;

        guiGraphics.fill(
                x,
                currentY,
                x
                        + width,
                currentY
                        + 1,
                BORDER
        );

        currentY += 5;

        guiGraphics.drawString(
                this.font,
                "DESCRIPTION",
                x,
                currentY,
                TEXT_GRAY
        );

        currentY += 11;

        // An empty description shows a placeholder, so the section always has text under its
        // heading.
        String description =
                node.description().isEmpty()
                        ? "No description."
                        : node.description();

        List<FormattedCharSequence> descriptionLines =
                this.font.split(
                        Component.literal(
                                description
                        ),
                        width
                                - 4
                );

        for (FormattedCharSequence line : descriptionLines) {
            guiGraphics.drawString(
                    this.font,
                    line,
                    x,
                    currentY,
                    TEXT
            );

            currentY += 10;
        }

        currentY += 5;

        guiGraphics.fill(
                x,
                currentY,
                x
                        + width,
                currentY
                        + 1,
                BORDER
        );

        currentY += 6;

        // For passive skills a note replaces the cost block. isPassiveSkill matches the type
        // without regard to case.
        if (passive) {
            guiGraphics.drawString(
                    this.font,
                    "PASSIVE SKILL",
                    x,
                    currentY,
                    ACCENT
            );

            currentY += 11;

            guiGraphics.drawString(
                    this.font,
                    "Always active while unlocked.",
                    x,
                    currentY,
                    TEXT_GRAY
            );

            currentY += 10;
        } else {
            guiGraphics.drawString(
                    this.font,
                    "SKILL COSTS",
                    x,
                    currentY,
                    TEXT_GRAY
            );

            currentY += 12;

            drawSkillInfoRow(
                    guiGraphics,
                    "Mana Cost",
                    node.manaCost()
                            + " Mana",
                    x,
                    currentY,
                    width
            );

            currentY += 14;

            drawSkillInfoRow(
                    guiGraphics,
                    "Cooldown",
                    node.cooldownSeconds()
                            + "s",
                    x,
                    currentY,
                    width
            );

            currentY += 14;

            // Active time is listed only for positive durations. Zero or negative values omit the
            // row and its 14 pixels.
            if (node.durationSeconds() > 0) {
                drawSkillInfoRow(
                        guiGraphics,
                        "Active Time",
                        node.durationSeconds()
                                + "s",
                        x,
                        currentY,
                        width
                );

                currentY += 14;
            }
        }

        guiGraphics.disableScissor();

        // currentY began at y - skillDescriptionScroll, so adding the scroll back and subtracting
        // y leaves the full content height, whatever the current offset.
        int totalDescriptionHeight =
                currentY
                        + skillDescriptionScroll
                        - y;

        int visibleDescriptionHeight =
                descriptionBottom
                        - y;

        // With the 57-pixel area from the example above, content 90 pixels tall gives a max scroll
        // of 33. Content that fits gives 0 and no scrollbar.
        skillDescriptionMaxScroll =
                Math.max(
                        0,
                        totalDescriptionHeight
                                - visibleDescriptionHeight
                );

        // Clamped at both ends so a value set before the content shrank cannot leave the text
        // scrolled past its end.
        skillDescriptionScroll =
                Math.max(
                        0,
                        Math.min(
                                skillDescriptionScroll,
                                skillDescriptionMaxScroll
                        )
                );

        // This bar is not recorded in scrollBarX or the track fields, so it responds to the mouse
        // wheel only and cannot be dragged.
        if (skillDescriptionMaxScroll > 0) {
            int descriptionBarX =
                    x
                            + width
                            - 3;

            drawScrollBar(
                    guiGraphics,
                    descriptionBarX,
                    y,
                    descriptionBottom,
                    skillDescriptionScroll,
                    skillDescriptionMaxScroll
            );
        }

        String statusLine;

        int statusColor;

        // Text and strip color come from the same branch. Unlocked skills show the accent color;
        // locked ones show the first unmet requirement in dim text.
        if (unlocked) {
            statusLine =
                    passive
                            ? "Passive skill unlocked"
                            : "Skill unlocked";

            statusColor =
                    ACCENT;
        } else {
            statusLine =
                    getLockedSkillStatus(
                            tree,
                            rpgData,
                            node
                    );

            statusColor =
                    TEXT_DIM;
        }

        guiGraphics.fill(
                x,
                statusY,
                x
                        + width,
                buttonY,
                PANEL
        );

        guiGraphics.fill(
                x,
                statusY,
                x
                        + 2,
                buttonY,
                statusColor
        );

        guiGraphics.drawString(
                this.font,
                statusLine,
                x
                        + 6,
                statusY
                        + 5,
                statusColor
        );

        // Only unlocked non-passive skills get an enabled button and a click region. Passive
        // skills show a disabled PASSIVE label, and locked active skills show a disabled EQUIP.
        boolean canEquip =
                unlocked
                        && !passive;

        // Hover tests the full button rectangle with no clipping, because the button lies below
        // the scissor area and never scrolls.
        boolean hovered =
                canEquip
                        && mouseX >= x
                        && mouseX < x + width
                        && mouseY >= buttonY
                        && mouseY < buttonY + buttonHeight;

        int buttonColor =
                !canEquip
                        ? ACCENT_DISABLED
                        : hovered
                        ? ACCENT_HOVER
                        : ACCENT_DARK;

        guiGraphics.fill(
                x,
                buttonY,
                x
                        + width,
                buttonY
                        + buttonHeight,
                buttonColor
        );

        String buttonText =
                passive
                        ? "PASSIVE"
                        : "EQUIP";

        guiGraphics.drawCenteredString(
                this.font,
                buttonText,
                x
                        + width / 2,
                buttonY
                        + 4,
                canEquip
                        ? TEXT
                        : TEXT_DIM
        );

        if (canEquip) {
            String skillId =
                    node.skillId();

            // Clicking opens the equip screen for the skill shown in this frame; like every
            // region, this one is rebuilt on the next render.
            clickRegions.add(
                    new ClickRegion(
                            x,
                            buttonY,
                            width,
                            buttonHeight,
                            () -> openEquipSlotScreen(
                                    skillId
                            )
                    )
            );
        }
    }

    /**
     * Compares the type's text with PASSIVE ignoring case, so passive, Passive and PASSIVE all
     * count.
     */
    private boolean isPassiveSkill(
            SkillNodeData node
    ) {
        return node.type()
                .equalsIgnoreCase(
                        "PASSIVE"
                );
    }

    /**
     * Reports only the first unmet requirement, checking level before the prerequisite. At level 3
     * with a required level of 5 the result is "Requires Level 5" even if the prerequisite is also
     * missing. If both checks pass, the generic "Locked" is returned.
     */
    private String getLockedSkillStatus(
            SyncSkillTreePayload tree,
            SyncPlayerRPGDataPayload rpgData,
            SkillNodeData node
    ) {
        if (
                rpgData.level()
                        < node.requiredLevel()
        ) {
            return "Requires Level "
                    + node.requiredLevel();
        }

        if (
                node.hasPrerequisite()
                        && !tree.unlockedSkillIds()
                        .contains(
                                node.requiredSkillId()
                        )
        ) {
            // Looks up the prerequisite's display name in the same tree. If the prerequisite is
            // not among its nodes, the raw id is shown instead.
            String requiredName =
                    tree.nodes()
                            .stream()
                            .filter(
                                    skill ->
                                            skill.skillId()
                                                    .equals(
                                                            node.requiredSkillId()
                                                    )
                            )
                            .findFirst()
                            .map(
                                    SkillNodeData::displayName
                            )
                            .orElse(
                                    node.requiredSkillId()
                            );

            return "Requires: "
                    + requiredName;
        }

        return "Locked";
    }

    /**
     * Passes this screen and the skill id to SkillEquipScreen; nothing is sent to the server from
     * here. If minecraft is null, no screen is opened.
     */
    private void openEquipSlotScreen(
            String skillId
    ) {
        playClickSound();

        if (minecraft != null) {
            minecraft.setScreen(
                    new SkillEquipScreen(
                            this,
                            skillId
                    )
            );
        }
    }

    /**
     * Turns an id such as "dark_knight" into "Dark knight": it lower-cases the id, replaces
     * underscores with spaces and capitalizes only the first character. Null or empty ids show
     * "None".
     */
    private String formatClassName(
            String rawId
    ) {
        if (
                rawId == null
                        || rawId.isEmpty()
        ) {
            return "None";
        }

        String lower =
                rawId.toLowerCase()
                        .replace(
                                '_',
                                ' '
                        );

        return Character.toUpperCase(
                lower.charAt(0)
        ) + lower.substring(1);
    }

    /**
     * Draws a gray label, then the value on the same y, starting 6 pixels after the label's
     * measured width.
     */
    private void drawLabelValue(
            GuiGraphics guiGraphics,
            String label,
            String value,
            int x,
            int y
    ) {
        guiGraphics.drawString(
                this.font,
                label,
                x,
                y,
                TEXT_GRAY
        );

        guiGraphics.drawString(
                this.font,
                value,
                x
                        + this.font.width(label)
                        + 6,
                y,
                TEXT
        );
    }

    /**
     * Draws a 3-pixel track and a handle whose length reflects the visible fraction, kept between
     * 16 pixels and the track height. It returns without drawing when there is nothing to scroll,
     * which also keeps the handle position from dividing by zero.
     */
    private void drawScrollBar(
            GuiGraphics guiGraphics,
            int barX,
            int contentTop,
            int contentBottom,
            int scroll,
            int maxScroll
    ) {
        if (maxScroll <= 0) {
            return;
        }

        int barHeight =
                contentBottom
                        - contentTop;

        guiGraphics.fill(
                barX,
                contentTop,
                barX + 3,
                contentBottom,
                PANEL_LIGHT
        );

        // Handle length is barHeight squared over barHeight + maxScroll. For a 123-pixel track and
        // maxScroll 60 this is 123 * 123 / 183, truncated to 82.
        int handleHeight =
                Math.max(
                        16,
                        (int) (
                                barHeight
                                        * ((double) barHeight
                                        / (barHeight + maxScroll))
                        )
                );

        handleHeight =
                Math.min(
                        handleHeight,
                        barHeight
                );

        int handleRange =
                barHeight
                        - handleHeight;

        // The handle travels over the track length minus its own height. With scroll 30 of 60 and
        // a range of 41, it starts 20 pixels below contentTop.
        int handleY =
                contentTop
                        + (int) ((double) scroll / maxScroll * handleRange);

        guiGraphics.fill(
                barX,
                handleY,
                barX + 3,
                handleY + handleHeight,
                ACCENT
        );
    }

    /**
     * These helpers cover only the page scroll of the active tab; the description scroll is
     * handled separately in mouseScrolled.
     */
    private int currentMaxScroll() {
        return currentTab == Tab.STATS
                ? statsMaxScroll
                : skillsMaxScroll;
    }

    private int currentScroll() {
        return currentTab == Tab.STATS
                ? statsScroll
                : skillsScroll;
    }

    /**
     * Clamps to the range from 0 to the current max scroll and writes the result to the active
     * tab's offset. The max comes from the last frame drawn.
     */
    private void setCurrentScroll(
            int value
    ) {
        int clamped =
                Math.max(
                        0,
                        Math.min(
                                currentMaxScroll(),
                                value
                        )
                );

        if (currentTab == Tab.STATS) {
            statsScroll =
                    clamped;
        } else {
            skillsScroll =
                    clamped;
        }
    }

    /**
     * Wheel input goes to the description first when the skills tab has scrollable details and the
     * cursor is over them. Otherwise, anywhere inside the panel below the header scrolls the
     * active page by 15 pixels per unit of scrollY. Outside the panel the event passes to the
     * default handler.
     */
    @Override
    public boolean mouseScrolled(
            double mouseX,
            double mouseY,
            double scrollX,
            double scrollY
    ) {
        if (
                currentTab == Tab.SKILLS
                        && skillDescriptionMaxScroll > 0
        ) {
            int contentTop =
                    top
                            + HEADER_HEIGHT
                            + TAB_HEIGHT
                            + 4;

            int listTop =
                    contentTop
                            + 22;

            int x =
                    left
                            + CONTENT_PADDING;

            int contentWidth =
                    GUI_WIDTH
                            - CONTENT_PADDING * 2;

            int listWidth =
                    84;

            int rightX =
                    x
                            + listWidth
                            + 8;

            int rightWidth =
                    contentWidth
                            - listWidth
                            - 8;

            int contentBottom =
                    top
                            + GUI_HEIGHT
                            - CONTENT_PADDING;

            // contentBottom - 39 equals buttonY - statusHeight - 3 in drawSkillDetails (16 + 20 +
            // 3), so this value must change together with that layout.
            int statusY =
                    contentBottom
                            - 39;

            int descriptionBottom =
                    statusY
                            - 5;

            // Right and bottom edges are inclusive here, so the pixel row at descriptionBottom
            // also counts.
            boolean overDescription =
                    mouseX >= rightX
                            && mouseX <= rightX
                            + rightWidth
                            && mouseY >= listTop
                            && mouseY <= descriptionBottom;

            if (overDescription) {
                // A positive scrollY lowers the offset, moving toward the top, by 10 pixels per
                // unit, clamped to the range from 0 to the max.
                skillDescriptionScroll =
                        Math.max(
                                0,
                                Math.min(
                                        skillDescriptionMaxScroll,
                                        skillDescriptionScroll
                                                - (int) (scrollY * 10)
                                )
                        );

                return true;
            }
        }

        // The header row is excluded but the tab strip is included, so wheel input over the tab
        // buttons still scrolls the page. On the skills tab this scrolls the list even when the
        // cursor is over the class bar or the details.
        boolean inside =
                mouseX >= left
                        && mouseX <= left + GUI_WIDTH
                        && mouseY >= top + HEADER_HEIGHT
                        && mouseY <= top + GUI_HEIGHT;

        if (inside) {
            setCurrentScroll(
                    currentScroll()
                            - (int) (scrollY * 15)
            );

            return true;
        }

        return super.mouseScrolled(
                mouseX,
                mouseY,
                scrollX,
                scrollY
        );
    }

    /**
     * Left clicks try the scrollbar track first, then the click regions. Anything not handled,
     * including other mouse buttons, goes to the default handler, which is how the tab buttons
     * receive their clicks.
     */
    @Override
    public boolean mouseClicked(
            double mouseX,
            double mouseY,
            int button
    ) {
        if (button == 0) {
            // The hit area extends 2 pixels past each side of the 3-pixel bar (scrollBarX - 2 to
            // scrollBarX + 5). A press there immediately jumps the scroll to the cursor position.
            if (
                    currentMaxScroll() > 0
                            && mouseX >= scrollBarX - 2
                            && mouseX <= scrollBarX + 5
                            && mouseY >= scrollTop
                            && mouseY <= scrollBottom
            ) {
                draggingScrollbar = true;

                updateScrollFromDrag(
                        mouseY
                );

                return true;
            }

            for (ClickRegion region : clickRegions) {
                if (
                        region.contains(
                                mouseX,
                                mouseY
                        )
                ) {
                    // Only the first matching region runs, and the click is consumed even if the
                    // action changes nothing.
                    region.action().run();

                    return true;
                }
            }
        }

        return super.mouseClicked(
                mouseX,
                mouseY,
                button
        );
    }

    @Override
    public boolean mouseDragged(
            double mouseX,
            double mouseY,
            int button,
            double dragX,
            double dragY
    ) {
        if (draggingScrollbar) {
            updateScrollFromDrag(
                    mouseY
            );

            return true;
        }

        return super.mouseDragged(
                mouseX,
                mouseY,
                button,
                dragX,
                dragY
        );
    }

    @Override
    public boolean mouseReleased(
            double mouseX,
            double mouseY,
            int button
    ) {
        // Cleared on release of any button, not only the left one.
        draggingScrollbar =
                false;

        return super.mouseReleased(
                mouseX,
                mouseY,
                button
        );
    }

    /**
     * Maps cursor height linearly onto the whole scroll range instead of moving the handle by the
     * drag distance. With a 123-pixel track, a cursor 41 pixels below scrollTop gives a ratio of
     * 1/3; with max scroll 60 the offset becomes 20. Positions above or below the track clamp to
     * the ends.
     */
    private void updateScrollFromDrag(
            double mouseY
    ) {
        int barHeight =
                scrollBottom
                        - scrollTop;

        double ratio =
                (mouseY - scrollTop)
                        / barHeight;

        ratio =
                Math.max(
                        0,
                        Math.min(
                                1,
                                ratio
                        )
                );

        setCurrentScroll(
                (int) (ratio * currentMaxScroll())
        );
    }

    /**
     * Returning false keeps a singleplayer world running while this screen is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Plays the sound on the local player and does nothing when there is no client or no player.
     */
    private void playClickSound() {
        if (
                minecraft != null
                        && minecraft.player != null
        ) {
            minecraft.player.playSound(
                    SoundEvents.CHERRY_WOOD_BUTTON_CLICK_ON,
                    1.0F,
                    1.0F
            );
        }
    }

    /**
     * Draws a light 13-pixel band from y - 2 to y + 11 behind the text. Callers step 14 pixels per
     * row, which leaves a 1-pixel gap between bands. The label sits on the left and the value is
     * right-aligned, each with a 5-pixel inset.
     */
    private void drawSkillInfoRow(
            GuiGraphics guiGraphics,
            String label,
            String value,
            int x,
            int y,
            int width
    ) {
        guiGraphics.fill(
                x,
                y
                        - 2,
                x
                        + width,
                y
                        + 11,
                PANEL_LIGHT
        );

        guiGraphics.drawString(
                this.font,
                label,
                x
                        + 5,
                y,
                TEXT_GRAY
        );

        int valueWidth =
                this.font.width(
                        value
                );

        guiGraphics.drawString(
                this.font,
                value,
                x
                        + width
                        - valueWidth
                        - 5,
                y,
                TEXT
        );
    }
}
