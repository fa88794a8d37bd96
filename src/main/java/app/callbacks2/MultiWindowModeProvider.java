/*
 * Lets acceptors be added and removed for multi-window mode change updates carrying
 * MultiWindowModeInfo.
 */
package app.callbacks2;

public interface MultiWindowModeProvider {
    void addOnMultiWindowModeChangedListener(r0.a_2<MultiWindowModeInfo> acceptor);

    void removeOnMultiWindowModeChangedListener(r0.a_2<MultiWindowModeInfo> acceptor);
}
