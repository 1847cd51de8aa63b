package shared

import unnamed.FlipImageObserver

/** Flips the picture: index 1 horizontally, 0 vertically. */
typealias FlipObserver = FlipImageObserver<Any>
