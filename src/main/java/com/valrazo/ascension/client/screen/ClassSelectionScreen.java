/*
 * Draws a modal class-picker panel, lets the player browse the playable classes and their skill
 * trees, and sends the chosen class to the server. Each render pass clears and rebuilds a list of
 * clickable rectangles while drawing, and mouseClicked runs the action of the first rectangle that
 * contains the cursor. Browsing, skill selection and scroll offsets live in instance fields; the
 * scroll limits are recomputed during drawing and then read by mouseScrolled. The skill panel
 * picks a default skill during rendering, so the list and the description always draw against a
 * valid selection. Escape is swallowed, so the player cannot leave without choosing.
 */
package com.valrazo.ascension.client.screen;

import com.valrazo.ascension.network.RequestClassSelectionPayload;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.Skill;
import com.valrazo.ascension.player.skill.SkillNode;
import com.valrazo.ascension.player.skill.SkillType;
import com.valrazo.ascension.player.skill.classes.ClassSkillTrees;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * Class selection screen.
 *
 * Players choose one of the three class paths that define their progression.
 * The screen cannot be closed with Escape.
 */
public class ClassSelectionScreen extends Screen {

    /**
     * Fixed panel size in pixels; every other position is derived from left/top plus these
     * constants, and mouseScrolled repeats the content-area math, so a layout change must be made
     * in both places.
     */
    private static final int GUI_WIDTH = 360;
    private static final int GUI_HEIGHT = 230;

    private static final int HEADER_HEIGHT = 28;
    private static final int CONTENT_PADDING = 8;
    private static final int CLASS_SELECTOR_HEIGHT = 22;
    private static final int SKILL_LIST_WIDTH = 105;
    private static final int SELECT_BUTTON_WIDTH = 140;
    private static final int SELECT_BUTTON_HEIGHT = 18;
    private static final int ARROW_WIDTH = 20;
    private static final int ARROW_HEIGHT = 20;

    /**
     * Top-left corner of the centred panel, set in init from the current screen size.
     */
    private int left;
    private int top;

    /**
     * In the shown code these two are always assigned together; viewedClass drives the panel
     * contents and the arrows, while selectedClass drives the footer text and the request sent to
     * the server.
     */
    private PlayerClass viewedClass = PlayerClass.WARRIOR;
    private PlayerClass selectedClass = PlayerClass.WARRIOR;
    /**
     * Set when the request is sent; while true the select button is disabled, reads SELECTING...,
     * and selectClass ignores calls.
     */
    private boolean selectingClass = false;
    /**
     * Null means "not chosen yet"; drawSkillsPanel replaces null or an id missing from the current
     * tree with the first node's id.
     */
    private String selectedSkillId;
    /**
     * Scroll offsets in pixels. Each max value is recomputed from the content height on every
     * frame and is used to clamp both the drawing and mouse-wheel input.
     */
    private int skillScroll = 0;
    private int skillMaxScroll = 0;
    private int descriptionScroll = 0;
    private int descriptionMaxScroll = 0;

    /**
     * Colours are ARGB ints, so the high byte is alpha: BACKGROUND is slightly translucent and
     * DIM_OVERLAY is mostly transparent.
     */
    private static final int BACKGROUND = 0xF0101014;
    private static final int PANEL = 0xFF19191F;
    private static final int PANEL_LIGHT = 0xFF232330;
    private static final int PANEL_SELECTED = 0xFF29213D;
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
     * Rebuilt on every frame in draw order, so it only ever holds what was visible on the last
     * frame.
     */
    private final List<ClickRegion> clickRegions = new ArrayList<>();

    private record ClickRegion(
            int x,
            int y,
            int width,
            int height,
            Runnable action
    ) {
        /**
         * Half-open bounds, matching isInside, so a pixel on the right or bottom edge belongs to
         * the next rectangle and hover and click always agree.
         */
        boolean contains(final double mouseX, final double mouseY) {
            return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        }
    }

    public ClassSelectionScreen() {
        super(Component.literal("Choose Your Class"));
    }

    @Override
    protected void init() {
        // Centres the panel; for example, a 480-wide screen gives left = (480 - 360) / 2 = 60.
        this.left = (this.width - GUI_WIDTH) / 2;
        this.top = (this.height - GUI_HEIGHT) / 2;

        // Every call to init starts over on the first class with no skill chosen, discarding any
        // earlier browsing state.
        this.viewedClass = PlayerClass.WARRIOR;
        this.selectedClass = this.viewedClass;
        resetSkillSelection();
    }

    @Override
    public void render(final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick) {
        // Dim the world and draw the custom panels, then call super so vanilla
        // widgets still render on top.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Clearing must happen before any draw call adds regions; otherwise rectangles from
        // earlier frames would pile up and stale actions could fire.
        clickRegions.clear();

        // This adds a second dim on top of the one drawn by renderBackground.
        guiGraphics.fill(0, 0, this.width, this.height, DIM_OVERLAY);

        drawMainPanel(guiGraphics);
        drawHeader(guiGraphics);
        drawClassSelector(guiGraphics, mouseX, mouseY);
        drawClassContent(guiGraphics, mouseX, mouseY);
        drawSelectedClassInfo(guiGraphics);
        drawSelectButton(guiGraphics, mouseX, mouseY);

        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void renderBackground(
            final GuiGraphics guiGraphics,
            final int mouseX,
            final int mouseY,
            final float partialTick
    ) {
        // Plain dim instead of the default menu background.
        guiGraphics.fill(0, 0, this.width, this.height, 0x55000000);
    }

    private void drawMainPanel(final GuiGraphics guiGraphics) {
        // Filling a rectangle one pixel larger first, then the background over it, leaves a
        // one-pixel light border around the panel.
        guiGraphics.fill(left - 1, top - 1, left + GUI_WIDTH + 1, top + GUI_HEIGHT + 1, BORDER_LIGHT);
        guiGraphics.fill(left, top, left + GUI_WIDTH, top + GUI_HEIGHT, BACKGROUND);
        // The header band fades from a purple tint to PANEL across HEADER_HEIGHT, and a one-pixel
        // BORDER line below it separates it from the content.
        guiGraphics.fillGradient(left, top, left + GUI_WIDTH, top + HEADER_HEIGHT, 0xFF201A33, PANEL);
        guiGraphics.fill(left, top + HEADER_HEIGHT, left + GUI_WIDTH, top + HEADER_HEIGHT + 1, BORDER);
    }

    private void drawHeader(final GuiGraphics guiGraphics) {
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal("CHOOSE YOUR PATH"),
                left + GUI_WIDTH / 2,
                top + 4,
                TEXT
        );

        guiGraphics.drawCenteredString(
                this.font,
                Component.literal("Choose the class that will define your Ascension"),
                left + GUI_WIDTH / 2,
                top + 16,
                TEXT_GRAY
        );
    }

    /**
     * Class browser: previous arrow, current class name, next arrow.
     */
    private void drawClassSelector(final GuiGraphics guiGraphics, final int mouseX, final int mouseY) {
        // The selector row sits 5 pixels below the header.
        final int y = top + HEADER_HEIGHT + 5;
        final int centerX = left + GUI_WIDTH / 2;
        final int classNameWidth = 130;
        final int classX = centerX - classNameWidth / 2;

        // The arrows sit one padding away from the 130-wide name box; for example, the previous
        // arrow starts at centerX - 65 - 20 - 8 = centerX - 93.
        final int previousX = classX - ARROW_WIDTH - CONTENT_PADDING;
        // getClassIndex returns -1 for a class outside the playable list, so NONE disables the
        // previous arrow.
        final boolean canGoPrevious = getClassIndex(viewedClass) > 0;
        final boolean previousHovered = canGoPrevious && isInside(mouseX, mouseY, previousX, y, ARROW_WIDTH, ARROW_HEIGHT);
        drawArrowButton(guiGraphics, previousX, y, "‹", canGoPrevious, previousHovered);
        // A disabled arrow gets no click region, so clicking it falls through to the empty-click
        // case in mouseClicked.
        if (canGoPrevious) clickRegions.add(new ClickRegion(previousX, y, ARROW_WIDTH, ARROW_HEIGHT, this::previousClass));

        guiGraphics.fill(classX, y, classX + classNameWidth, y + CLASS_SELECTOR_HEIGHT, PANEL);
        guiGraphics.fill(classX, y + CLASS_SELECTOR_HEIGHT - 2, classX + classNameWidth, y + CLASS_SELECTOR_HEIGHT, ACCENT);
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal(getClassName(viewedClass).toUpperCase()),
                centerX,
                y + 6,
                ACCENT_HOVER
        );

        final int nextX = classX + classNameWidth + CONTENT_PADDING;
        // With three playable classes the next arrow is enabled for indices -1, 0 and 1; from -1
        // it moves to WARRIOR.
        final boolean canGoNext = getClassIndex(viewedClass) < getPlayableClasses().size() - 1;
        final boolean nextHovered = canGoNext && isInside(mouseX, mouseY, nextX, y, ARROW_WIDTH, ARROW_HEIGHT);
        drawArrowButton(guiGraphics, nextX, y, "›", canGoNext, nextHovered);
        if (canGoNext) clickRegions.add(new ClickRegion(nextX, y, ARROW_WIDTH, ARROW_HEIGHT, this::nextClass));
    }

    private void drawArrowButton(
            final GuiGraphics guiGraphics,
            final int x,
            final int y,
            final String symbol,
            final boolean enabled,
            final boolean hovered
    ) {
        // Disabled takes priority over hover, and hover is only computed when enabled, so a
        // disabled button never lights up.
        final int color = !enabled ? ACCENT_DISABLED : hovered ? ACCENT_HOVER : ACCENT_DARK;
        guiGraphics.fill(x, y, x + ARROW_WIDTH, y + ARROW_HEIGHT, color);
        guiGraphics.drawCenteredString(this.font, Component.literal(symbol), x + ARROW_WIDTH / 2, y + 5, enabled ? TEXT : TEXT_DIM);
    }

    /**
     * Class identity stays on the left, while the skill list and the selected
     * skill's description are shown on the right.
     */
    private void drawClassContent(final GuiGraphics guiGraphics, final int mouseX, final int mouseY) {
        // Content runs from top + 60 to top + 182, which leaves 122 pixels of height for both
        // panels.
        final int contentTop = top + HEADER_HEIGHT + CLASS_SELECTOR_HEIGHT + 10;
        final int contentBottom = top + GUI_HEIGHT - 48;
        final int x = left + CONTENT_PADDING;
        final int width = GUI_WIDTH - CONTENT_PADDING * 2;
        final int leftWidth = SKILL_LIST_WIDTH;
        final int skillX = x + leftWidth + CONTENT_PADDING;
        // With the current constants this is 344 - 105 - 8 = 231 pixels, starting at left + 121.
        final int skillWidth = width - leftWidth - CONTENT_PADDING;

        drawClassInfoPanel(guiGraphics, x, contentTop, leftWidth, contentBottom);

        guiGraphics.fill(skillX, contentTop, skillX + skillWidth, contentBottom, PANEL);
        drawSkillsPanel(guiGraphics, skillX, contentTop, skillWidth, contentBottom, mouseX, mouseY);
    }

    private void drawClassInfoPanel(
            final GuiGraphics guiGraphics,
            final int x,
            final int topY,
            final int width,
            final int bottom
    ) {
        guiGraphics.fill(x, topY, x + width, bottom, PANEL);
        guiGraphics.drawCenteredString(this.font, Component.literal(getClassName(viewedClass)), x + width / 2, topY + 6, ACCENT_HOVER);

        // Description lines are stacked 10 pixels apart from topY + 26; the divider sits at a
        // fixed topY + 57, so only about three lines fit before the text reaches it.
        int textY = topY + 26;
        for (String line : getClassDescription(viewedClass)) {
            guiGraphics.drawCenteredString(this.font, Component.literal(line), x + width / 2, textY, TEXT_GRAY);
            textY += 10;
        }

        final int dividerY = topY + 57;
        guiGraphics.fill(x + 8, dividerY, x + width - 8, dividerY + 1, BORDER);
        guiGraphics.drawString(this.font, "PRIMARY", x + 8, dividerY + 9, TEXT_DIM);
        guiGraphics.drawString(this.font, getPrimaryStat(viewedClass), x + 8, dividerY + 20, TEXT);

        final ClassSkillTree tree = ClassSkillTrees.getTree(viewedClass);
        // A missing tree counts as zero skills instead of failing.
        final int skillCount = tree == null ? 0 : tree.getNodes().size();
        guiGraphics.drawString(this.font, "SKILLS", x + 8, dividerY + 39, TEXT_DIM);
        guiGraphics.drawString(this.font, String.valueOf(skillCount), x + 8, dividerY + 50, TEXT);
    }

    private void drawSkillsPanel(
            final GuiGraphics guiGraphics,
            final int x,
            final int y,
            final int width,
            final int bottom,
            final int mouseX,
            final int mouseY
    ) {
        final ClassSkillTree tree = ClassSkillTrees.getTree(viewedClass);

        // Returning early leaves the list and description undrawn and adds no skill click regions
        // for this frame.
        if (tree == null || tree.getNodes().isEmpty()) {
            guiGraphics.drawString(this.font, "No skills available.", x + 8, y + 8, TEXT_DIM);
            return;
        }

        final List<SkillNode> nodes = tree.getNodes();

        // This runs after a class change, because resetSkillSelection sets the id to null, and
        // whenever the stored id is not in this tree; in both cases the first node is shown from
        // its top.
        if (selectedSkillId == null || nodes.stream().noneMatch(node -> node.getSkill().getId().equals(selectedSkillId))) {
            selectedSkillId = nodes.get(0).getSkill().getId();
            descriptionScroll = 0;
        }

        // The divider is placed relative to this panel's x, which is the same point mouseScrolled
        // computes as skillX + SKILL_LIST_WIDTH + 4.
        final int dividerX = x + SKILL_LIST_WIDTH + 4;
        guiGraphics.fill(dividerX, y, dividerX + 1, bottom, BORDER);

        drawSkillList(guiGraphics, nodes, x, y, SKILL_LIST_WIDTH, bottom, mouseX, mouseY);

        final int descriptionX = dividerX + 8;
        // With a panel width of 231 the description column is 231 - 105 - 13 = 113 pixels wide,
        // starting 8 pixels right of the divider.
        final int descriptionWidth = width - SKILL_LIST_WIDTH - 13;
        drawSkillDescription(guiGraphics, tree, descriptionX, y, descriptionWidth, bottom);
    }

    private void drawSkillList(
            final GuiGraphics guiGraphics,
            final List<SkillNode> nodes,
            final int x,
            final int y,
            final int width,
            final int bottom,
            final int mouseX,
            final int mouseY
    ) {
        // Vertical list, clipped to the panel and offset by skillScroll.
        guiGraphics.enableScissor(x, y, x + width, bottom);

        // Rows start above the panel top by the scroll amount; the scissor hides whatever is drawn
        // outside the panel.
        int currentY = y - skillScroll;
        int totalHeight = 0;
        final int rowHeight = 27;

        for (SkillNode node : nodes) {
            final String skillId = node.getSkill().getId();
            final String skillName = node.getSkill().getDisplayName();
            final boolean selected = skillId.equals(selectedSkillId);

            if (selected) {
                guiGraphics.fill(x, currentY, x + width, currentY + rowHeight, PANEL_SELECTED);
                guiGraphics.fill(x, currentY, x + 2, currentY + rowHeight, ACCENT);
            } else {
                guiGraphics.fill(x, currentY, x + width, currentY + rowHeight, PANEL_LIGHT);
            }

            // Names are wrapped to the row width minus margins, and only the first two wrapped
            // lines are drawn; any further text is dropped.
            final List<FormattedCharSequence> lines = this.font.split(Component.literal(skillName), width - 10);
            int textY = currentY + 4;
            for (int i = 0; i < Math.min(lines.size(), 2); i++) {
                guiGraphics.drawString(this.font, lines.get(i), x + 6, textY, selected ? TEXT : TEXT_GRAY);
                textY += 9;
            }

            final String levelText = "Lv. " + node.getRequiredLevel();
            final int levelWidth = this.font.width(levelText);
            // The level label is right-aligned with a 4-pixel margin, measured with the same font
            // used to draw it.
            guiGraphics.drawString(this.font, levelText, x + width - levelWidth - 4, currentY + 17, TEXT_DIM);

            // Only the part of the row inside the clipped list is clickable.
            final int visibleTop = Math.max(currentY, y);
            // The region is clamped to the visible part of the panel. For a row above the top, say
            // y = 100 and currentY = 60, the height is 87 - 100 = -13, so contains never matches
            // and the hidden row cannot be clicked.
            clickRegions.add(new ClickRegion(x, visibleTop, width, Math.min(currentY + rowHeight, bottom) - visibleTop, () -> {
                if (!skillId.equals(selectedSkillId)) {
                    selectedSkillId = skillId;
                    descriptionScroll = 0;
                    playClickSound();
                }
            }));

            // Each row takes 27 pixels plus a 3-pixel gap, so the total height is 30 per skill.
            currentY += rowHeight + 3;
            totalHeight += rowHeight + 3;
        }

        guiGraphics.disableScissor();

        // For example, six skills give 180 pixels of content against 122 visible, so the list can
        // scroll 58 pixels.
        skillMaxScroll = Math.max(0, totalHeight - (bottom - y));
        // Clamping here keeps the offset valid when the content shrinks, such as after switching
        // to a class with fewer skills.
        skillScroll = Math.max(0, Math.min(skillScroll, skillMaxScroll));

        if (skillMaxScroll > 0) {
            drawScrollBar(guiGraphics, x + width - 3, y, bottom, skillScroll, skillMaxScroll);
        }
    }

    private void drawSkillDescription(
            final GuiGraphics guiGraphics,
            final ClassSkillTree tree,
            final int x,
            final int y,
            final int width,
            final int bottom
    ) {
        // Nothing is drawn if the id does not resolve in this tree.
        final SkillNode node = tree.getNode(selectedSkillId);

        if (node == null) {
            return;
        }

        final Skill skill = node.getSkill();
        guiGraphics.enableScissor(x, y, x + width, bottom);

        // Content is laid out top to bottom by advancing currentY after each block, starting above
        // the panel by the scroll amount.
        int currentY = y - descriptionScroll;
        List<FormattedCharSequence> titleLines = this.font.split(Component.literal(skill.getDisplayName()), width - 4);
        for (FormattedCharSequence line : titleLines) {
            guiGraphics.drawString(this.font, line, x, currentY, TEXT);
            currentY += 10;
        }
        currentY += 2;

        guiGraphics.drawString(this.font, "RARITY", x, currentY, TEXT_DIM);
        currentY += 10;
        guiGraphics.drawString(this.font, skill.getSkillRarity().toString(), x, currentY, ACCENT_HOVER);
        currentY += 13;

        guiGraphics.drawString(this.font, "TYPE", x, currentY, TEXT_DIM);
        currentY += 10;
        guiGraphics.drawString(this.font, skill.getSkillType().toString(), x, currentY, ACCENT_HOVER);
        currentY += 14;

        guiGraphics.drawString(this.font, "DESCRIPTION", x, currentY, TEXT_DIM);
        currentY += 11;

        List<FormattedCharSequence> descriptionLines = this.font.split(Component.literal(skill.getDescription()), width - 4);
        for (FormattedCharSequence line : descriptionLines) {
            guiGraphics.drawString(this.font, line, x, currentY, TEXT_GRAY);
            currentY += 10;
        }
        currentY += 5;

        guiGraphics.fill(x, currentY, x + width, currentY + 1, BORDER);
        currentY += 9;

        // Each skill field gets its own label/value block.
        if (skill.getSkillType() == SkillType.PASSIVE) {
            guiGraphics.drawString(this.font, "PASSIVE SKILL", x, currentY, ACCENT);
            currentY += 13;
            guiGraphics.drawString(this.font, "Always active", x, currentY, TEXT_GRAY);
            currentY += 15;
        } else {
            // Active skills show three label/value blocks of 24 pixels each, after a 15-pixel
            // heading.
            guiGraphics.drawString(this.font, "ACTIVE SKILL", x, currentY, ACCENT);
            currentY += 15;
            currentY = drawVerticalSkillProperty(guiGraphics, "REQUIRED MANA", skill.getManaCost() + " Mana", x, currentY);
            // The cast truncates fractional seconds, so a cooldown of 0.5 becomes 0 and shows as
            // None.
            currentY = drawVerticalSkillProperty(guiGraphics, "COOLDOWN", formatSeconds((int) skill.getCooldown()), x, currentY);
            // A non-positive duration is shown as Instant instead of going through formatSeconds.
            final String duration = skill.getDuration() > 0 ? formatSeconds((int) skill.getDuration()) : "Instant";
            currentY = drawVerticalSkillProperty(guiGraphics, "ACTIVE TIME", duration, x, currentY);
        }
        currentY += 3;

        currentY = drawVerticalSkillProperty(guiGraphics, "REQUIRED LEVEL", String.valueOf(node.getRequiredLevel()), x, currentY);

        // The prerequisite block is added only when the node names one.
        if (node.getRequiredSkillId() != null) {
            currentY = drawVerticalSkillProperty(guiGraphics, "PREREQUISITE", formatSkillId(node.getRequiredSkillId()), x, currentY);
        }

        guiGraphics.disableScissor();

        // Adding the scroll back removes the starting offset, so the content height does not
        // depend on how far the panel is scrolled.
        final int totalHeight = currentY + descriptionScroll - y;
        final int visibleHeight = bottom - y;
        // This value is stored for mouseScrolled; until a frame has drawn the description it stays
        // at the 0 set by resetSkillSelection, and the wheel does nothing.
        descriptionMaxScroll = Math.max(0, totalHeight - visibleHeight);
        descriptionScroll = Math.max(0, Math.min(descriptionScroll, descriptionMaxScroll));

        if (descriptionMaxScroll > 0) {
            drawScrollBar(guiGraphics, x + width - 3, y, bottom, descriptionScroll, descriptionMaxScroll);
        }
    }

    /**
     * Draws a label with its value 10 pixels below and returns the y for the next block, 24 pixels
     * after the input y.
     */
    private int drawVerticalSkillProperty(
            final GuiGraphics guiGraphics,
            final String label,
            final String value,
            final int x,
            int y
    ) {
        guiGraphics.drawString(this.font, label, x, y, TEXT_DIM);
        y += 10;
        guiGraphics.drawString(this.font, value, x, y, TEXT);
        return y + 14;
    }

    /**
     * For example, 45 gives "45s", 120 gives "2m", 90 gives "1m 30s", and 0 or a negative value
     * gives "None".
     */
    private String formatSeconds(int seconds) {
        if (seconds <= 0) return "None";
        if (seconds < 60) return seconds + "s";
        int minutes = seconds / 60;
        int remaining = seconds % 60;
        return remaining == 0 ? minutes + "m" : minutes + "m " + remaining + "s";
    }

    /**
     * Underscores become spaces and only the first character is upper-cased, so "fire_ball"
     * becomes "Fire ball".
     */
    private String formatSkillId(String id) {
        if (id == null || id.isEmpty()) return "None";
        String formatted = id.replace('_', ' ');
        return Character.toUpperCase(formatted.charAt(0)) + formatted.substring(1);
    }

    private void drawSelectedClassInfo(final GuiGraphics guiGraphics) {
        // Shows selectedClass, the class that would be sent, not necessarily the one whose details
        // are shown.
        final String text = "Selected: " + getClassName(selectedClass);
        guiGraphics.drawCenteredString(this.font, Component.literal(text), left + GUI_WIDTH / 2, top + GUI_HEIGHT - 42, ACCENT_HOVER);
    }

    private void drawSelectButton(final GuiGraphics guiGraphics, final int mouseX, final int mouseY) {
        final int buttonX = left + (GUI_WIDTH - SELECT_BUTTON_WIDTH) / 2;
        final int buttonY = top + GUI_HEIGHT - 27;
        // Selection is blocked for NONE and while a request is already in flight.
        final boolean canSelect = selectedClass != PlayerClass.NONE && !selectingClass;
        final boolean hovered = canSelect && isInside(mouseX, mouseY, buttonX, buttonY, SELECT_BUTTON_WIDTH, SELECT_BUTTON_HEIGHT);

        final int buttonColor = !canSelect ? ACCENT_DISABLED : hovered ? ACCENT_HOVER : ACCENT_DARK;
        guiGraphics.fill(buttonX, buttonY, buttonX + SELECT_BUTTON_WIDTH, buttonY + SELECT_BUTTON_HEIGHT, buttonColor);
        final String buttonText = selectingClass ? "SELECTING..." : "SELECT CLASS";
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal(buttonText),
                buttonX + SELECT_BUTTON_WIDTH / 2,
                buttonY + 5,
                canSelect ? TEXT : TEXT_DIM
        );

        if (canSelect) {
            // Like the arrows, the button only registers a region when it is enabled.
            clickRegions.add(new ClickRegion(buttonX, buttonY, SELECT_BUTTON_WIDTH, SELECT_BUTTON_HEIGHT, this::confirmClassSelection));
        }
    }

    /**
     * Browsing also changes the selected class, then clears the skill state so the new tree starts
     * at its first skill and the top of the list.
     */
    private void nextClass() {
        final List<PlayerClass> classes = getPlayableClasses();
        final int index = getClassIndex(viewedClass);
        // The arrow is only clickable when this guard passes, but the method checks again so that
        // any caller stays within the list.
        if (index >= classes.size() - 1) return;
        viewedClass = classes.get(index + 1);
        selectedClass = viewedClass;
        resetSkillSelection();
        playClickSound();
    }

    private void previousClass() {
        final List<PlayerClass> classes = getPlayableClasses();
        final int index = getClassIndex(viewedClass);
        if (index <= 0) return;
        viewedClass = classes.get(index - 1);
        selectedClass = viewedClass;
        resetSkillSelection();
        playClickSound();
    }

    /**
     * The order of this list sets the arrow order; NONE is left out, so it cannot be browsed to.
     */
    private List<PlayerClass> getPlayableClasses() {
        return List.of(PlayerClass.WARRIOR, PlayerClass.MAGE, PlayerClass.ARCHER);
    }

    /**
     * Returns -1 for a class that is not in the list.
     */
    private int getClassIndex(final PlayerClass playerClass) {
        return getPlayableClasses().indexOf(playerClass);
    }

    /**
     * The max values are also zeroed so that mouse-wheel input is ignored until the next frame
     * recomputes them.
     */
    private void resetSkillSelection() {
        selectedSkillId = null;
        skillScroll = 0;
        descriptionScroll = 0;
        skillMaxScroll = 0;
        descriptionMaxScroll = 0;
    }

    private String getClassName(final PlayerClass playerClass) {
        // A switch expression over the enum needs a case for every PlayerClass constant, so adding
        // a constant means adding a case here and in the two methods below.
        return switch (playerClass) {
            case WARRIOR -> "Warrior";
            case MAGE -> "Mage";
            case ARCHER -> "Archer";
            case NONE -> "None";
        };
    }

    /**
     * Each entry is one pre-split line drawn centred; drawClassInfoPanel has room for about three.
     */
    private List<String> getClassDescription(final PlayerClass playerClass) {
        return switch (playerClass) {
            case WARRIOR -> List.of("Powerful melee", "combatant");
            case MAGE -> List.of("Master of", "mana and magic");
            case ARCHER -> List.of("Fast ranged", "combatant");
            case NONE -> List.of("No class");
        };
    }

    private String getPrimaryStat(final PlayerClass playerClass) {
        return switch (playerClass) {
            case WARRIOR -> "Strength";
            case MAGE -> "Intelligence";
            case ARCHER -> "Senses";
            case NONE -> "None";
        };
    }

    /**
     * Ignored while a request is pending; otherwise it sets both class fields, resets the skill
     * state and plays the click sound.
     */
    private void selectClass(final PlayerClass playerClass) {
        if (selectingClass) return;
        selectedClass = playerClass;
        viewedClass = playerClass;
        resetSkillSelection();
        playClickSound();
    }

    /**
     * The client does not assign the class itself; it only sends the
     * selection request to the server.
     */
    private void confirmClassSelection() {
        // Click regions from the last frame stay in place until the next render, so two quick
        // clicks could both hit the button; this guard stops a second request from being sent.
        if (selectedClass == PlayerClass.NONE || selectingClass) return;

        selectingClass = true;
        playClickSound();
        // The screen only sends the request; it neither stores the class on the player nor closes
        // itself here.
        PacketDistributor.sendToServer(new RequestClassSelectionPayload(selectedClass));
    }

    @Override
    public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
        // Only the left button goes through the custom regions; other buttons get the default
        // handling.
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return super.mouseClicked(mouseX, mouseY, button);
        }

        // Regions are checked in draw order and the first match wins; the action may change state,
        // but the list is only rebuilt on the next render.
        for (ClickRegion region : clickRegions) {
            if (region.contains(mouseX, mouseY)) {
                region.action().run();
                return true;
            }
        }

        // Every left click is reported as handled, even one that hits no region.
        return true;
    }

    @Override
    public boolean mouseScrolled(final double mouseX, final double mouseY, final double scrollX, final double scrollY) {
        // These lines repeat drawClassContent's layout math so the wheel is routed to the same
        // rectangles that were drawn.
        final int contentTop = top + HEADER_HEIGHT + CLASS_SELECTOR_HEIGHT + 10;
        final int contentBottom = top + GUI_HEIGHT - 48;
        final int contentX = left + CONTENT_PADDING;
        final int leftWidth = SKILL_LIST_WIDTH;
        final int skillX = contentX + leftWidth + CONTENT_PADDING;
        final int skillWidth = (GUI_WIDTH - CONTENT_PADDING * 2) - leftWidth - CONTENT_PADDING;
        // skillX plus the list width plus 4 matches the divider drawn in drawSkillsPanel, which
        // separates the list from the description.
        final int dividerX = skillX + SKILL_LIST_WIDTH + 4;

        // The description area is checked first, and only when it can scroll; otherwise the cursor
        // position also fails the list test below, and the event goes to the default handling.
        if (mouseX >= dividerX && mouseX <= skillX + skillWidth && mouseY >= contentTop && mouseY <= contentBottom && descriptionMaxScroll > 0) {
            // A positive scrollY (wheel up) lowers the offset; one notch moves the description 10
            // pixels and the list 12 pixels, clamped to the last computed maximum.
            descriptionScroll = Math.max(0, Math.min(descriptionMaxScroll, descriptionScroll - (int) (scrollY * 10)));
            return true;
        }

        if (mouseX >= skillX && mouseX < dividerX && mouseY >= contentTop && mouseY <= contentBottom) {
            skillScroll = Math.max(0, Math.min(skillMaxScroll, skillScroll - (int) (scrollY * 12)));
            return true;
        }

        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private void drawScrollBar(
            final GuiGraphics guiGraphics,
            final int x,
            final int topY,
            final int bottomY,
            final int scroll,
            final int maxScroll
    ) {
        // The callers already check this, but the guard also prevents dividing by zero in the
        // handle position below.
        if (maxScroll <= 0) return;

        final int height = bottomY - topY;
        guiGraphics.fill(x, topY, x + 3, bottomY, PANEL_LIGHT);

        // The handle size follows the visible share of the content, with a minimum of 16. For
        // example, a height of 122 and a maxScroll of 60 give 122 * 122 / 182 = 81, and the handle
        // can move 41 pixels.
        int handleHeight = Math.max(16, (int) (height * ((double) height / (height + maxScroll))));
        handleHeight = Math.min(handleHeight, height);
        final int range = height - handleHeight;
        // The handle position scales with the scroll fraction; with the numbers above, a scroll of
        // 30 puts the handle 20 pixels down.
        final int handleY = topY + (int) ((double) scroll / maxScroll * range);

        guiGraphics.fill(x, handleY, x + 3, handleY + handleHeight, ACCENT);
    }

    private boolean isInside(final double mouseX, final double mouseY, final int x, final int y, final int width, final int height) {
        // Uses the same half-open test as ClickRegion.contains, so hover highlighting matches what
        // a click would hit.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // This, together with keyPressed, stops Escape from closing the screen.
        return false;
    }

    @Override
    public boolean keyPressed(final int keyCode, final int scanCode, final int modifiers) {
        // Escape is consumed before the default key handling can act on it.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        // When not a pause screen, a singleplayer game keeps running while this screen is open.
        return false;
    }

    private void playClickSound() {
        // The sound plays on the local player only, and is skipped when no client or player is
        // available.
        if (this.minecraft != null && this.minecraft.player != null) {
            this.minecraft.player.playSound(SoundEvents.CHERRY_WOOD_BUTTON_CLICK_ON, 1.0F, 1.0F);
        }
    }
}
