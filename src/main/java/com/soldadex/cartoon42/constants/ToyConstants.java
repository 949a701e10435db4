package com.soldadex.cartoon42.constants;

/**
 * Constants shared by the screens and the data manager.
 */
public interface ToyConstants {
    /**
     * Data type of the saved favorite channels.
     */
    int TYPE_FAVORITE = 1;
}
