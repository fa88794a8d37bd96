/*
 * Lets acceptors be added and removed for picture-in-picture mode change updates carrying
 * PictureInPictureModeInfo.
 */
package app.callbacks2;

public interface PictureInPictureModeProvider {
    void addOnPictureInPictureModeChangedListener(r0.a_2<PictureInPictureModeInfo> acceptor);

    void removeOnPictureInPictureModeChangedListener(r0.a_2<PictureInPictureModeInfo> acceptor);
}
