package app.player;

/**
 * What the app's Kodein module hands out for the player binding (ColorRef, built by ColorFactory,
 * a new one on each request). No screen asks for it: the video editor's player is
 * EditVideoViewModel.mPlayer and the music preview's is PlayerWrapper.
 */
public final class PlayerHolder {
}
