/** Real pictures: the app's jobs decode and write them, so the tests run with Robolectric's native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.gartelor.worldflagsphotoframes;

import org.robolectric.annotation.GraphicsMode;
