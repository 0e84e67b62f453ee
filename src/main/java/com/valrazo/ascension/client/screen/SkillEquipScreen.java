/*
 * Shows a centered panel on the client where the player puts one skill, given by its id, into one
 * of five loadout slots or resets the whole loadout. Either choice sends a request payload to the
 * server and then returns to the screen that opened this one. Each render reads the current slot
 * list from ClientSkillLoadoutData, draws the panel, and rebuilds a list of clickable rectangles
 * whose actions the mouse handlers run later. The slot list scrolls inside a clipped area. Its
 * limits are worked out while drawing and stored in fields that clicking, dragging and wheel
 * scrolling read, so input always uses the latest frame's geometry.
 */
package com.valrazo.ascension.client.screen;

import com.valrazo.ascension.network.RequestSkillEquipPayload;
import com.valrazo.ascension.network.RequestSkillLoadoutResetPayload;
import com.valrazo.ascension.player.skill.ClientSkillLoadoutData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

public class SkillEquipScreen extends Screen {
    /**
     * Sizes are in GUI pixels. With these values the slot list runs from 51 to 138 pixels below
     * the panel top, which is 87 pixels tall. The five 20-pixel buttons with 4-pixel gaps need 116
     * pixels, so the list can scroll by up to 29.
     */
    private static final int GUI_WIDTH = 180;
    private static final int GUI_HEIGHT = 190;
    private static final int CONTENT_PADDING = 7;
    private static final int SLOT_COUNT = 5;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 4;
    private static final int HEADER_HEIGHT = 20;
    private static final int BOTTOM_AREA_HEIGHT = 52;
    private static final int RESET_BUTTON_HEIGHT = 18;
    private static final int CANCEL_BUTTON_HEIGHT = 18;

    /**
     * Set in init by centering the panel; for example, a screen 427 wide gives left = (427 - 180)
     * / 2 = 123.
     */
    private int left;
    private int top;

    /**
     * Pixel offset of the slot list, kept within 0..maxScroll. maxScroll is only known after
     * drawSlotButtons has run once, so before the first frame any scrolling is clamped to 0.
     */
    private int scroll = 0;
    private int maxScroll = 0;
    private boolean draggingScrollbar = false;
    /**
     * Scrollbar track position saved during drawing so mouseClicked and updateScrollFromMouse can
     * hit-test it between frames.
     */
    private int scrollbarX;
    private int scrollbarTop;
    private int scrollbarBottom;

    private final Screen parentScreen;
    private final String skillId;
    private final String skillDisplayName;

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
    private static final int DISABLED = 0xFF302C38;
    private static final int DISABLED_TEXT = 0xFF696572;
    private static final int EMPTY_SLOT = 0xFF25252E;
    private static final int RESET = 0xFF382323;
    private static final int RESET_HOVER = 0xFF5A3030;
    private static final int CANCEL = 0xFF202027;
    private static final int CANCEL_HOVER = 0xFF30303A;
    private static final int DIM_OVERLAY = 0x66000000;

    /**
     * Filled during render and read by mouseClicked in insertion order (slots, then reset, then
     * cancel). Only the first region that contains the click runs.
     */
    private final List<ClickRegion> clickRegions = new ArrayList<>();

    public SkillEquipScreen(Screen parentScreen, String skillId) {
        super(Component.literal("Equip Skill"));

        this.parentScreen = parentScreen;
        this.skillId = skillId;
        // The heading name is computed once from the id, because skillId never changes for this
        // screen.
        this.skillDisplayName = formatSkillName(skillId);
    }

    @Override
    protected void init() {
        left = (width - GUI_WIDTH) / 2;
        top = (height - GUI_HEIGHT) / 2;

        // Whenever init runs, the scroll state returns to the top of the list and any drag in
        // progress is dropped.
        scroll = 0;
        maxScroll = 0;
        draggingScrollbar = false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // A second translucent fill on top of the one from renderBackground, which darkens the
        // view further.
        guiGraphics.fill(0, 0, width, height, DIM_OVERLAY);

        // Cleared before drawing, so regions from the previous frame, which may sit at an old
        // scroll offset, stop being clickable.
        clickRegions.clear();

        drawPanel(guiGraphics);
        drawHeader(guiGraphics);
        drawSkillInformation(guiGraphics);
        drawSlotButtons(guiGraphics, mouseX, mouseY);
        drawResetButton(guiGraphics, mouseX, mouseY);
        drawCancelButton(guiGraphics, mouseX, mouseY);

        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(
                0,
                0,
                width,
                height,
                0x55000000
        );
    }

    private void drawPanel(GuiGraphics guiGraphics) {
        guiGraphics.fill(left - 1, top - 1, left + GUI_WIDTH + 1, top + GUI_HEIGHT + 1, BORDER_LIGHT);

        guiGraphics.fill(left, top, left + GUI_WIDTH, top + GUI_HEIGHT, BACKGROUND);

        guiGraphics.fillGradient(
                left,
                top,
                left + GUI_WIDTH,
                top + HEADER_HEIGHT,
                0xFF201A33,
                PANEL
        );

        guiGraphics.fill(left, top + HEADER_HEIGHT, left + GUI_WIDTH, top + HEADER_HEIGHT + 1, BORDER);
    }

    private void drawHeader(GuiGraphics guiGraphics) {
        guiGraphics.drawCenteredString(
                font,
                Component.literal("EQUIP SKILL"),
                left + GUI_WIDTH / 2,
                top + 6,
                TEXT
        );
    }

    private void drawSkillInformation(GuiGraphics guiGraphics) {
        guiGraphics.drawCenteredString(
                font,
                Component.literal(skillDisplayName),
                left + GUI_WIDTH / 2,
                top + 27,
                ACCENT
        );

        guiGraphics.drawCenteredString(
                font,
                Component.literal("Select a slot"),
                left + GUI_WIDTH / 2,
                top + 38,
                TEXT_GRAY
        );
    }

    private void drawSlotButtons(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int buttonX = left + CONTENT_PADDING;
        // Seven extra pixels are taken off to leave a column for the scrollbar: 180 - 21 = 159.
        int buttonWidth = GUI_WIDTH - ((CONTENT_PADDING * 2) + 7);

        int listTop = top + HEADER_HEIGHT + 31;
        int listBottom = top + GUI_HEIGHT - BOTTOM_AREA_HEIGHT;
        int visibleHeight = listBottom - listTop;

        int contentHeight = SLOT_COUNT * (BUTTON_HEIGHT + BUTTON_SPACING) - BUTTON_SPACING;

        // For example, 116 - 87 = 29. If the content ever fit in the list, this would be 0 and the
        // scrollbar would be hidden.
        maxScroll = Math.max(0, contentHeight - visibleHeight);

        // scroll is re-clamped every frame, so wheel or drag values that went out of range are
        // corrected before they are used for drawing.
        scroll = Math.max(0, Math.min(scroll, maxScroll));

        // Clips drawing to the list area, so buttons that are partly scrolled out are cut at the
        // list edges.
        guiGraphics.enableScissor(
                buttonX,
                listTop,
                buttonX + buttonWidth,
                listBottom
        );

        int startY = listTop - scroll;

        List<String> slots = ClientSkillLoadoutData.get();

        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            int buttonY = startY + slot * (BUTTON_HEIGHT + BUTTON_SPACING);

            // If the loadout list holds fewer than five entries, the missing slots are drawn as
            // empty.
            String assignedSkill = slot < slots.size() ? slots.get(slot) : "";

            drawSlotButton(
                    guiGraphics,
                    buttonX,
                    buttonY,
                    buttonWidth,
                    slot,
                    assignedSkill,
                    mouseX,
                    mouseY,
                    listTop,
                    listBottom
            );
        }

        guiGraphics.disableScissor();

        // The track sits at left + 174 and is 3 pixels wide, to the right of the buttons, which
        // end at left + 166.
        scrollbarX = left + GUI_WIDTH - (CONTENT_PADDING - 1);
        scrollbarTop = listTop;
        scrollbarBottom = listBottom;

        drawScrollBar(guiGraphics, scrollbarX, scrollbarTop, scrollbarBottom);
    }

    private void drawSlotButton(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int slot,
            String assignedSkill,
            int mouseX,
            int mouseY,
            int listTop,
            int listBottom
    ) {
        boolean empty = assignedSkill == null || assignedSkill.isEmpty();
        // A slot is disabled when this skill already sits in a different slot. The slot that
        // already holds it stays enabled.
        boolean disabled = isSkillAlreadyEquipped(skillId, slot);

        // Hovering also requires the pointer to be inside the list bounds, so parts of a button
        // hidden by the scissor do not highlight.
        boolean hovered = mouseX >= x
                && mouseX < x + width
                && mouseY >= y
                && mouseY < y + BUTTON_HEIGHT
                && mouseY >= listTop
                && mouseY < listBottom;

        int backgroundColor;

        // Priority: disabled beats hovered, hovered beats empty, and empty beats filled.
        if (disabled) {
            backgroundColor = DISABLED;
        } else if (hovered) {
            backgroundColor = ACCENT_HOVER;
        } else if (empty) {
            backgroundColor = EMPTY_SLOT;
        } else {
            backgroundColor = PANEL_LIGHT;
        }

        guiGraphics.fill(x, y, x + width, y + BUTTON_HEIGHT, backgroundColor);

        String slotText = "SLOT " + (slot + 1);
        guiGraphics.drawString(
                font,
                slotText,
                x + 6,
                y + 6,
                disabled ? DISABLED_TEXT : TEXT_GRAY
        );

        String skillText = empty ? "EMPTY" : formatSkillName(assignedSkill);
        int textColor;

        if (disabled) {
            textColor = DISABLED_TEXT;
        } else if (empty) {
            textColor = TEXT_DIM;
        } else {
            textColor = TEXT;
        }

        // Right-aligns the skill name 6 pixels in from the button's right edge.
        int skillTextX = x + width - 6 - font.width(skillText);
        guiGraphics.drawString(font, skillText, skillTextX, y + 6, textColor);

        // The click region covers only the visible part of the button. For example, at scroll 29
        // slot 1 starts 29 pixels above listTop and gets no region, while slot 2 starts 5 pixels
        // above it and gets a region 15 pixels tall beginning at listTop.
        if (!disabled && y + BUTTON_HEIGHT > listTop && y < listBottom) {
            int clippedY = Math.max(y, listTop);
            int clippedBottom = Math.min(y + BUTTON_HEIGHT, listBottom);
            int clippedHeight = clippedBottom - clippedY;

            if (clippedHeight > 0) {
                clickRegions.add(new ClickRegion(
                        x,
                        clippedY,
                        width,
                        clippedHeight,
                        () -> equipToSlot(slot)
                ));
            }
        }
    }

    /**
     * Returns true when any slot other than ignoredSlot holds wantedSkillId. A null or empty id
     * never counts as equipped.
     */
    private boolean isSkillAlreadyEquipped(String wantedSkillId, int ignoredSlot) {
        if (wantedSkillId == null || wantedSkillId.isEmpty()) {
            return false;
        }

        List<String> slots = ClientSkillLoadoutData.get();

        for (int i = 0; i < slots.size(); i++) {
            if (i == ignoredSlot) {
                continue;
            }

            String currentSkill = slots.get(i);

            if (wantedSkillId.equals(currentSkill)) {
                return true;
            }
        }

        return false;
    }

    private void drawScrollBar(GuiGraphics guiGraphics, int x, int top, int bottom) {
        // With nothing to scroll, no track or handle is drawn.
        if (maxScroll <= 0) {
            return;
        }

        int height = bottom - top;

        guiGraphics.fill(x, top, x + 3, bottom, PANEL_LIGHT);

        // The handle is sized to the visible fraction of the content: 87 * 87 / 116 gives 65, with
        // a floor of 18 pixels.
        int handleHeight = Math.max(18, (int) (height * ((double) height / (height + maxScroll))));

        int handleRange = height - handleHeight;

        int handleY;

        if (maxScroll <= 0) {
            handleY = top;
        } else {
            // The handle moves across the track minus its own height. For example, scroll 29 of 29
            // gives top + 22, and 22 + 65 fills the 87-pixel track.
            handleY = top + (int) (((double) scroll / maxScroll) * handleRange);
        }

        guiGraphics.fill(x, handleY, x + 3, handleY + handleHeight, ACCENT);
    }

    private void drawResetButton(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int buttonX = left + CONTENT_PADDING;
        int buttonWidth = GUI_WIDTH - (CONTENT_PADDING * 2);
        // The button starts 146 pixels below the panel top and reaches 164. Cancel follows at 169.
        int buttonY = top + GUI_HEIGHT - 44;

        boolean hovered = mouseX >= buttonX
                && mouseX < buttonX + buttonWidth
                && mouseY >= buttonY
                && mouseY < buttonY + RESET_BUTTON_HEIGHT;

        int backgroundColor = hovered ? RESET_HOVER : RESET;
        int textColor = hovered ? TEXT : TEXT_GRAY;

        guiGraphics.fill(buttonX, buttonY, buttonX + buttonWidth, buttonY + RESET_BUTTON_HEIGHT, backgroundColor);

        guiGraphics.drawCenteredString(
                font,
                Component.literal("RESET LOADOUT"),
                buttonX + buttonWidth / 2,
                buttonY + 5,
                textColor
        );

        // The region is registered whether or not the button is hovered, so a click is detected
        // even without a hover frame just before it.
        clickRegions.add(new ClickRegion(
                buttonX,
                buttonY,
                buttonWidth,
                RESET_BUTTON_HEIGHT,
                this::resetLoadout
        ));
    }

    private void drawCancelButton(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int buttonX = left + CONTENT_PADDING;
        int buttonWidth = GUI_WIDTH - (CONTENT_PADDING * 2);
        // This places the cancel button 3 pixels above the panel bottom, at 169 to 187.
        int buttonY = top + GUI_HEIGHT - 21;

        boolean hovered = mouseX >= buttonX
                && mouseX < buttonX + buttonWidth
                && mouseY >= buttonY
                && mouseY < buttonY + CANCEL_BUTTON_HEIGHT;

        int backgroundColor = hovered ? CANCEL_HOVER : CANCEL;
        int textColor = hovered ? TEXT : TEXT_GRAY;

        guiGraphics.fill(buttonX, buttonY, buttonX + buttonWidth, buttonY + CANCEL_BUTTON_HEIGHT, backgroundColor);

        guiGraphics.drawCenteredString(
                font,
                Component.literal("CANCEL"),
                buttonX + buttonWidth / 2,
                buttonY + 5,
                textColor
        );

        clickRegions.add(new ClickRegion(
                buttonX,
                buttonY,
                buttonWidth,
                CANCEL_BUTTON_HEIGHT,
                this::closeScreen
        ));
    }

    private void equipToSlot(int slot) {
        // Checked again at click time, because the click regions come from the previous frame and
        // the loadout may have changed since then.
        if (isSkillAlreadyEquipped(skillId, slot)) {
            return;
        }

        playClickSound();

        // The slot index sent is 0-based, while the label on screen shows slot + 1.
        PacketDistributor.sendToServer(new RequestSkillEquipPayload(slot, skillId));

        // The screen closes straight after sending, without waiting for a reply. What is displayed
        // comes from ClientSkillLoadoutData.
        closeScreen();
    }

    private void resetLoadout() {
        playClickSound();

        PacketDistributor.sendToServer(new RequestSkillLoadoutResetPayload());

        closeScreen();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button is handled here. Other buttons go straight to the default handling.
        if (button == 0) {
            if (maxScroll > 0) {
                // The hit zone is wider than the 3-pixel track, running from left + 170 to left +
                // 181. It is tested before the click regions, so a press there always starts a
                // drag.
                if (mouseX >= scrollbarX - 4
                        && mouseX <= scrollbarX + 7
                        && mouseY >= scrollbarTop
                        && mouseY <= scrollbarBottom) {
                    draggingScrollbar = true;
                    updateScrollFromMouse(mouseY);
                    return true;
                }
            }

            for (ClickRegion region : clickRegions) {
                if (region.contains(mouseX, mouseY)) {
                    region.action().run();
                    return true;
                }
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollbar) {
            updateScrollFromMouse(mouseY);
            return true;
        }

        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Releasing any mouse button ends a drag, whether or not the pointer is still over the
        // track.
        draggingScrollbar = false;

        return super.mouseReleased(mouseX, mouseY, button);
    }

    private void updateScrollFromMouse(double mouseY) {
        if (maxScroll <= 0) {
            return;
        }

        int height = scrollbarBottom - scrollbarTop;

        // The pointer's position along the track maps linearly to scroll. For example, 43.5 pixels
        // into the 87-pixel track gives ratio 0.5 and scroll (int) 14.5 = 14. The clamp holds
        // scroll at the ends while dragging beyond the track.
        double ratio = (mouseY - scrollbarTop) / height;
        ratio = Math.max(0.0D, Math.min(1.0D, ratio));

        scroll = (int) (ratio * maxScroll);
        scroll = Math.max(0, Math.min(maxScroll, scroll));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // These bounds must match the ones in drawSlotButtons, or the wheel would respond over a
        // different area from the list that is drawn.
        int listTop = top + HEADER_HEIGHT + 31;
        int listBottom = top + GUI_HEIGHT - BOTTOM_AREA_HEIGHT;

        if (mouseX >= left && mouseX <= left + GUI_WIDTH && mouseY >= listTop && mouseY <= listBottom) {
            // Each wheel unit moves 12 pixels. A positive scrollY (wheel up) lowers scroll and
            // moves toward slot 1.
            scroll -= (int) (scrollY * 12);

            scroll = Math.max(0, Math.min(maxScroll, scroll));

            return true;
        }

        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private void closeScreen() {
        if (minecraft != null) {
            // Returns to the screen that opened this one rather than simply closing. A null
            // parentScreen leaves no screen open.
            minecraft.setScreen(parentScreen);
        }
    }

    @Override
    public void onClose() {
        // Escape and other close paths go through closeScreen as well, so they also return to the
        // parent.
        closeScreen();
    }

    @Override
    public boolean isPauseScreen() {
        // Single-player keeps running while this screen is open.
        return false;
    }

    /**
     * Lowercases the id, turns underscores into spaces and capitalises the first letter of each
     * word. For example, "FIRE_BALL" becomes "Fire Ball". Repeated underscores keep repeated
     * spaces, and a null or empty id gives "Unknown Skill".
     */
    private String formatSkillName(String rawId) {
        if (rawId == null || rawId.isEmpty()) {
            return "Unknown Skill";
        }

        String lower = rawId.toLowerCase().replace('_', ' ');
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;

        for (char character : lower.toCharArray()) {
            if (character == ' ') {
                result.append(' ');
                capitalizeNext = true;
            } else if (capitalizeNext) {
                result.append(Character.toUpperCase(character));
                capitalizeNext = false;
            } else {
                result.append(character);
            }
        }

        return result.toString();
    }

    private void playClickSound() {
        // The sound is played through the local player, so it is skipped when no player exists.
        if (minecraft != null && minecraft.player != null) {
            minecraft.player.playSound(
                    SoundEvents.CHERRY_WOOD_BUTTON_CLICK_ON,
                    1.0F,
                    1.0F
            );
        }
    }

    /**
     * A screen rectangle plus the action to run when it is clicked. Bounds are half-open, matching
     * the hover tests above.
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
}
