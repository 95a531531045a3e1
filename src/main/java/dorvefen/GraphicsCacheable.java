/*
 * Wraps a TileGraphicsObject so it can be held in the shared static Client.TILE_GRAPHIC_QUEUE,
 * which processGFXQueue walks once per call against the scene object manager of GameMap.INSTANCE.
 */
package dorvefen;

import java.util.Iterator;

import utils.Logger;

import dorvefen.cacheables.Cacheable;

public class GraphicsCacheable extends Cacheable {


    TileGraphicsObject graphic;
    private static int[] flags;
    static {
        GraphicsCacheable.initConstants();
    }
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static void initConstants() {
        (GraphicsCacheable.flags = new int[1])[0] = 1;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Adds each ready graphic to the scene and ages it a cycle; one that has played out leaves the
     * scene and the queue, while unready ones stay for a later call.
     */
    public static final void processGFXQueue() {
        final Iterator iterator = Client.TILE_GRAPHIC_QUEUE.iterator();
        // The outer loop runs only once: the inner loop drains the iterator, then the method
        // returns.
        while (true) {
            while (!isZero(iterator.hasNext() ? 1 : 0)) {
                final GraphicsCacheable graphicsCacheable = (GraphicsCacheable) iterator.next();
                final TileGraphicsObject graphic = graphicsCacheable.graphic;
                // With no scene manager every entry is skipped and kept for a later call.
                if (isNotNull(GameMap.INSTANCE.getSceneObjectManager())) {
                    if (isNonZero(graphic.isReady() ? 1 : 0)) {
                        GameMap.INSTANCE.getSceneObjectManager().addObjectSegment(graphic, GraphicsCacheable.flags[0] != 0);
                        if (!graphic.age()) {
                            GameMap.INSTANCE.getSceneObjectManager().removableTileGraphics.remove(graphic);
                            // Removing through the iterator lets the walk continue past this
                            // entry.
                            iterator.remove();
                            // Example: gameCycle 1050 and startCycle 1000 log 50 cycles.
                            Logger.out("GraphicsCacheable", "tile graphic " + graphic.graphicsId + " played out, " + (Client.gameCycle - graphic.startCycle) + " cycles from its start");
                        }
                    }
                }
            }
            return;
        }
    }

    public GraphicsCacheable(TileGraphicsObject graphic) {
        this.graphic = graphic;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }
}
