/*
 * Turns AWT mouse events from one component into a double-buffered input state that other code
 * polls. Most callbacks first pass the event to the client hooks and stop if a hook returns a
 * consumed event. Otherwise they update the live position and held-button bits and append typed,
 * timestamped records to a pending queue. flush() copies the live position and buttons into the
 * readable fields and swaps the pending queue into the readable one, which getNextEvent() drains.
 * Middle-button drags turn the camera, and wheel moves also drive zoom while in the game world.
 */
package dorvefen.input.mouse;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

import net.runelite.api.GameState;
import net.runelite.client.plugins.keys.KeyPlugin;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.Utils;
import dorvefen.cacheables.NodeCollection;
import dorvefen.camera.CameraUtils;

/**
 * Overrides the polling methods of MouseEventQueue and registers itself as all three listener
 * kinds on one component at a time; listener callbacks and flush are synchronized, while the
 * getters read only the copies made at flush.
 */
public class ListenerMouse
    extends MouseEventQueue
    implements MouseMotionListener, MouseWheelListener, MouseListener
{
    /**
     * Button bits copied from heldButtons at the last flush; the isMouse*Pressed getters read only
     * this field.
     */
    private int latchedButtons;
    /**
     * Component the listeners are registered on; null while unbound.
     */
    private Component frameComponent;
    /**
     * Last pointer position seen during a middle-button press or drag, used to turn drag distance
     * into camera deltas.
     */
    private int lastMouseWheelY;
    private int lastMouseWheelX;
    /**
     * Live pointer position written by the AWT callbacks; copied into mouseX and mouseY on flush.
     */
    private int currentMouseX;
    private int mouseY;
    /**
     * Readable queue holding records from before the last flush, drained by getNextEvent.
     */
    private NodeCollection<Object> mouseQueue2;
    /**
     * When true, every position update also queues a motion record.
     */
    private boolean resetMousePosition;
    /**
     * Pending queue filled by queueMouseEvent until the next flush swaps it out.
     */
    private NodeCollection<Object> mouseQueue1 = new NodeCollection<Object>();
    /**
     * Live bit set of the buttons currently down: 1 left, 2 middle, 4 right.
     */
    private int heldButtons;
    private int currentMouseY;
    /**
     * Small integer table filled once by the static block and used both as button masks and as
     * record type codes.
     */
    private static int[] constants;
    private int mouseX;
    
    static {
        initConstants();
    }
    
    @Override
    public synchronized void mouseEntered(final MouseEvent event) {
        try {
            final MouseEvent mouseEntered = Client.INSTANCE.hooks.mouseEntered(event);
            // A hook may return null or an unconsumed event, and in both cases processing goes on;
            // only a non-null consumed event stops it.
            if (isNotNull(mouseEntered) && isNonZero(mouseEntered.isConsumed() ? 1 : 0)) {
                return;
            }
            // Records the position where the pointer entered, and queues a motion record when
            // resetMousePosition is set.
            this.setMousePosition(event.getX(), event.getY());
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mouseEntered()");
        }
        "".length();
    }
    
    @Override
    public synchronized void mouseExited(final MouseEvent event) {
        try {
            final MouseEvent mouseExited = Client.INSTANCE.hooks.mouseExited(event);
            if (isNotNull(mouseExited) && isNonZero(mouseExited.isConsumed() ? 1 : 0)) {
                return;
            }
            // The exit point becomes the live position, so the last latched coordinates are where
            // the pointer left the component.
            this.setMousePosition(event.getX(), event.getY());
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mouseExited()");
        }
        "".length();
    }
    
    @Override
    public int getMouseX() {
        try {
            return this.mouseX;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.u()");
        }
    }
    
    @Override
    public MouseRecord getNextEvent() {
        try {
            // Takes the head of the readable queue filled at the last flush; records queued since
            // then stay pending until the next flush.
            return (MouseRecord)this.mouseQueue2.popHead();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.r()");
        }
    }
    
    @Override
    public int getMouseY() {
        try {
            return this.mouseY;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.x()");
        }
    }
    
    @Override
    public synchronized void mousePressed(final MouseEvent event) {
        try {
            // Middle button only starts a camera drag
            if (isNonZero(SwingUtilities.isMiddleMouseButton(event) ? 1 : 0)) {
                // Starting point for the deltas computed in mouseDragged; a middle press skips the
                // hooks and queues no press record.
                this.lastMouseWheelX = event.getX();
                this.lastMouseWheelY = event.getY();
                // The middle bit is held, so its release lets go of that button alone.
                this.heldButtons |= ListenerMouse.constants[3];
                return;
            }
            final MouseEvent mousePressed = Client.INSTANCE.hooks.mousePressed(event);
            if (isNotNull(mousePressed) && isNonZero(mousePressed.isConsumed() ? 1 : 0)) {
                return;
            }
            final int buttonMask = this.getButtonMask(event);
            // Press record type per mask: left (1) queues type 0, right (4) queues type 2 and
            // middle (2) queues type 1; a mask of 0 queues nothing and changes no held bit.
            if (isEqual(ListenerMouse.constants[1], buttonMask)) {
                this.queueMouseEvent(ListenerMouse.constants[0], event.getX(), event.getY(), event.getClickCount());
                "".length();
            }
            else if (isEqual(buttonMask, ListenerMouse.constants[4])) {
                this.queueMouseEvent(ListenerMouse.constants[3], event.getX(), event.getY(), event.getClickCount());
                "".length();
            }
            else if (isEqual(ListenerMouse.constants[3], buttonMask)) {
                this.queueMouseEvent(ListenerMouse.constants[1], event.getX(), event.getY(), event.getClickCount());
            }
            // The OR keeps the bits of buttons already down; for example, left held (1) and then a
            // right press gives 5.
            this.heldButtons |= buttonMask;
            // Only popup-trigger presses are consumed; others pass on unchanged.
            if (!isNonZero(event.isPopupTrigger() ? 1 : 0)) {
                return;
            }
            event.consume();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mousePressed()");
        }
        "".length();
    }
    
    /**
     * Fills the table so that entries 0 to 5 and 7 are 0, 1, -1, 2, 4, 3 and 6; entry 6 is the
     * type queued for a right-button release.
     */
    private static void initConstants() {
        (ListenerMouse.constants = new int[8])[0] = "".length();
        ListenerMouse.constants[1] = " ".length();
        ListenerMouse.constants[2] = -" ".length();
        ListenerMouse.constants[3] = (" ".length() << " ".length());
        ListenerMouse.constants[4] = (" ".length() << (" ".length() << " ".length()));
        ListenerMouse.constants[5] = "   ".length();
        ListenerMouse.constants[6] = 0xee ^ 0x9b ^ (0x45 ^ 0x42) << (" ".length() << (" ".length() << " ".length()));
        ListenerMouse.constants[7] = ("   ".length() << " ".length());
    }
    
    // Maps the event's button to a bit mask: 1 = left, 2 = middle, 4 = right (or meta + left)
    int getButtonMask(final MouseEvent mouseEvent) {
        try {
            if (isEqual(mouseEvent.getButton(), ListenerMouse.constants[1])) {
                if (isNonZero(mouseEvent.isMetaDown() ? 1 : 0)) {
                    final int n = ListenerMouse.constants[4];
                    "".length();
                    return n;
                }
                else {
                    return ListenerMouse.constants[1];
                }
            }
            else {
                // Button 3 maps to 4, the same as meta plus button 1, so both count as the right
                // button; any other button number gives 0.
                if (!isEqual(mouseEvent.getButton(), ListenerMouse.constants[3])) {
                    int n2;
                    if (isEqual(mouseEvent.getButton(), ListenerMouse.constants[5])) {
                        n2 = ListenerMouse.constants[4];
                        "".length();
                    }
                    else {
                        n2 = ListenerMouse.constants[0];
                    }
                    return n2;
                }
                return ListenerMouse.constants[3];
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.az()");
        }
    }
    
    /**
     * Binds to the component at once through resetCurrentMouseData; the unbind step inside it does
     * nothing here because frameComponent starts out null.
     */
    public ListenerMouse(final Component component, final boolean resetMousePosition) {
        this.mouseQueue2 = new NodeCollection<Object>();
        this.lastMouseWheelX = ListenerMouse.constants[0];
        this.lastMouseWheelY = ListenerMouse.constants[0];
        this.mouseQueue1 = new NodeCollection<Object>();
        this.resetCurrentMouseData(component);
        this.resetMousePosition = resetMousePosition;
    }
    
    @Override
    public boolean isMouse1Pressed() {
        try {
            // Reads the latched copy, so the answer changes only after a flush.
            if (isNonZero(this.latchedButtons & ListenerMouse.constants[1])) {
                return ListenerMouse.constants[1] != 0;
            }
            return ListenerMouse.constants[0] != 0;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.p()");
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    @Override
    public synchronized void mouseReleased(final MouseEvent event) {
        try {
            final MouseEvent mouseReleased = Client.INSTANCE.hooks.mouseReleased(event);
            if (isNotNull(mouseReleased) && isNonZero(mouseReleased.isConsumed() ? 1 : 0)) {
                return;
            }
            int buttonMask = this.getButtonMask(event);
            // A release of a button that was never seen pressed releases all held buttons
            if (isZero(this.heldButtons & buttonMask)) {
                buttonMask = this.heldButtons;
            }
            // Release types: left queues type 3, right queues the entry-6 type and middle queues
            // type 4. Example: only right is held (4) and a left release arrives, so mask 1
            // misses, the mask becomes 4, and only a right-release record is queued.
            if (isNonZero(buttonMask & ListenerMouse.constants[1])) {
                this.queueMouseEvent(ListenerMouse.constants[5], event.getX(), event.getY(), event.getClickCount());
            }
            if (isNonZero(buttonMask & ListenerMouse.constants[4])) {
                this.queueMouseEvent(ListenerMouse.constants[6], event.getX(), event.getY(), event.getClickCount());
            }
            if (isNonZero(buttonMask & ListenerMouse.constants[3])) {
                this.queueMouseEvent(ListenerMouse.constants[4], event.getX(), event.getY(), event.getClickCount());
            }
            // XOR with -1 is bitwise NOT, so only the released bits are cleared: held 5 with mask
            // 1 gives 5 & ~1 = 4.
            this.heldButtons &= (buttonMask ^ ListenerMouse.constants[2]);
            if (!isNonZero(event.isPopupTrigger() ? 1 : 0)) {
                return;
            }
            event.consume();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mouseReleased()");
        }
        "".length();
    }
    
    @Override
    public boolean isMouse2Pressed() {
        try {
            // Mask 4 is the right button, including meta plus left.
            if (isNonZero(this.latchedButtons & ListenerMouse.constants[4])) {
                return ListenerMouse.constants[1] != 0;
            }
            return ListenerMouse.constants[0] != 0;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.k()");
        }
    }
    
    @Override
    public synchronized void flush() {
        // Must run between rounds of reading; until it does, the getters and getNextEvent see the
        // state from the previous flush.
        this.setMousePositionClearData();
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private void unbindCurrentMouseData() {
        try {
            // When unbound there is nothing to detach, and the fields are left as they are.
            if (!isNotNull(this.frameComponent)) {
                return;
            }
            this.frameComponent.removeMouseWheelListener(this);
            this.frameComponent.removeMouseMotionListener(this);
            this.frameComponent.removeMouseListener(this);
            // Every field goes back to zero and both queues are replaced with empty ones, so a
            // later bind starts with no buttons held and no records.
            this.frameComponent = null;
            this.latchedButtons = ListenerMouse.constants[0];
            this.mouseY = ListenerMouse.constants[0];
            this.mouseX = ListenerMouse.constants[0];
            this.heldButtons = ListenerMouse.constants[0];
            this.currentMouseY = ListenerMouse.constants[0];
            this.currentMouseX = ListenerMouse.constants[0];
            this.mouseQueue2 = new NodeCollection<Object>();
            this.mouseQueue1 = new NodeCollection<Object>();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.ah()");
        }
        "".length();
    }
    
    // Latches the current state and swaps the pending queue into the readable one
    private void setMousePositionClearData() {
        try {
            this.mouseX = this.currentMouseX;
            this.mouseY = this.currentMouseY;
            this.latchedButtons = this.heldButtons;
            // Swapping reuses both collections; the old readable queue, with any records
            // getNextEvent did not take, becomes the pending queue and is cleared.
            final NodeCollection<Object> mouseQueue2 = this.mouseQueue2;
            this.mouseQueue2 = this.mouseQueue1;
            this.mouseQueue1 = mouseQueue2;
            this.mouseQueue1.clearCollection();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.b()");
        }
        "".length();
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    public void clearMaps() {
        // Only the two queues are affected; positions and button bits stay as they are.
        this.mouseQueue2.clear();
        this.mouseQueue1.clear();
    }
    
    @Override
    public boolean isMouseWheelPressed() {
        try {
            // Mask 2 is the middle button, set only by the early branch in mousePressed.
            if (isNonZero(this.latchedButtons & ListenerMouse.constants[3])) {
                return ListenerMouse.constants[1] != 0;
            }
            return ListenerMouse.constants[0] != 0;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.i()");
        }
    }
    
    @Override
    public synchronized void mouseClicked(final MouseEvent event) {
        try {
            final MouseEvent mouseClicked = Client.INSTANCE.hooks.mouseClicked(event);
            if (isNotNull(mouseClicked) && isNonZero(mouseClicked.isConsumed() ? 1 : 0)) {
                return;
            }
            // Clicks queue nothing because press and release already produce records; only
            // popup-trigger clicks are consumed.
            if (!isNonZero(event.isPopupTrigger() ? 1 : 0)) {
                return;
            }
            event.consume();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mouseClicked()");
        }
        "".length();
    }
    
    @Override
    public synchronized void mouseDragged(final MouseEvent event) {
        try {
            final MouseEvent mouseDragged = Client.INSTANCE.hooks.mouseDragged(event);
            if (isNotNull(mouseDragged) && isNonZero(mouseDragged.isConsumed() ? 1 : 0)) {
                return;
            }
            // Middle-button drag rotates the camera
            if (isNonZero(SwingUtilities.isMiddleMouseButton(event) ? 1 : 0)) {
                final int x = event.getX();
                final int y = event.getY();
                // Deltas are old minus new, so moving left gives a positive n: going from x 100 to
                // 97 gives n = 3 and raises the yaw target by 48.
                final int n = this.lastMouseWheelX - x;
                final int n2 = this.lastMouseWheelY - y;
                this.lastMouseWheelX = x;
                this.lastMouseWheelY = y;
                CameraUtils.YAW_TARGET += (float)(n * 16.0);
                // Moving up from y 50 to 45 gives n2 = 5 and lowers the pitch target by 70;
                // clampCameraAngle runs after both targets change.
                CameraUtils.PITCH_TARGET += (float)(-n2 * 14.0);
                CameraUtils.clampCameraAngle();
            }
            // The position still updates during a middle drag, so motion records are queued as
            // usual when the flag is set.
            this.setMousePosition(event.getX(), event.getY());
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mouseDragged()");
        }
        "".length();
    }
    
    @Override
    public synchronized void mouseWheelMoved(final MouseWheelEvent mouseWheelEvent) {
        final MouseEvent mouseWheelMoved = Client.INSTANCE.hooks.mouseWheelMoved(mouseWheelEvent);
        if (isNotNull(mouseWheelMoved) && isNonZero(mouseWheelMoved.isConsumed() ? 1 : 0)) {
            return;
        }
        final int x = mouseWheelEvent.getX();
        final int y = mouseWheelEvent.getY();
        final int wheelRotation = mouseWheelEvent.getWheelRotation();
        // The wheel record is type 6, with the rotation in the extra slot, and it is queued in
        // every game state.
        this.queueMouseEvent(ListenerMouse.constants[7], x, y, wheelRotation);
        if (isSameReference(Client.getGameState(), GameState.LOGGED_IN_WORLD)) {
            // RS3-style zoom runs when shift is held or when the key plugin does not require
            // shift; minimap zoom runs on every wheel move in the world.
            if (!isZero(mouseWheelEvent.isShiftDown() ? 1 : 0)
                    || isZero(KeyPlugin.needsShiftToScroll() ? 1 : 0)) {
                Utils.handleRS3Zoom(wheelRotation);
            }
            Utils.handleMinimapZoom(wheelRotation);
        }
        // The wheel event is consumed in every game state unless a hook returned a consumed event
        // first.
        mouseWheelEvent.consume();
    }
    
    @Override
    public synchronized void mouseMoved(final MouseEvent event) {
        try {
            final MouseEvent mouseMoved = Client.INSTANCE.hooks.mouseMoved(event);
            if (isNotNull(mouseMoved) && isNonZero(mouseMoved.isConsumed() ? 1 : 0)) {
                return;
            }
            this.setMousePosition(event.getX(), event.getY());
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.mouseMoved()");
        }
        "".length();
    }
    
    public void resetCurrentMouseData(final Component frameComponent) {
        try {
            // Detaching first means that binding to a new component removes the listeners from the
            // old one and zeroes all state and both queues.
            this.unbindCurrentMouseData();
            this.frameComponent = frameComponent;
            // A null component makes this call throw a NullPointerException, which the catch
            // wraps.
            this.frameComponent.addMouseListener(this);
            this.frameComponent.addMouseMotionListener(this);
            this.frameComponent.addMouseWheelListener(this);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.at()");
        }
        "".length();
    }
    
    private void setMousePosition(final int currentMouseX, final int currentMouseY) {
        try {
            this.currentMouseX = currentMouseX;
            this.currentMouseY = currentMouseY;
            // Without this flag only the live position changes, so readers see movement only as
            // the coordinates latched at flush time.
            if (isNonZero(this.resetMousePosition ? 1 : 0)) {
                // Motion records use type -1 with 0 in the extra slot.
                this.queueMouseEvent(ListenerMouse.constants[2], currentMouseX, currentMouseY, ListenerMouse.constants[0]);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.al()");
        }
        "".length();
    }
    
    // Adds a timestamped record to the pending queue
    private void queueMouseEvent(final int type, final int x, final int y, final int extra) {
        try {
            // The timestamp comes from Client.currentTimeMillis when the record is queued, not
            // from the AWT event's own time.
            this.mouseQueue1.addLast(MouseRecordUtils.createAndCopyNewMotion(type, x, y, Client.currentTimeMillis(), extra));
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.ai()");
        }
        "".length();
    }
    
    @Override
    public void unbindMouseData() {
        try {
            this.unbindCurrentMouseData();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aci.q()");
        }
        "".length();
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isSameReference(final Object o, final Object o2) {
        return o == o2;
    }
}
