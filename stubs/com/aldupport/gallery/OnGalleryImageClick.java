// Replacement for the com.aldupport gallery library (not served by a registry here).
package com.aldupport.gallery;

public interface OnGalleryImageClick {
    void onImageClick(int position, String path);

    void onImageLongClick(int position, String path);
}
