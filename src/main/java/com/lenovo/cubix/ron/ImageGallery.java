/*
 * Plain holder for a gallery item's title and image string; the two-argument constructor takes the
 * image first, then the title.
 */
package com.lenovo.cubix.ron;

public class ImageGallery {

    public String Title;
    public String Image;

    public ImageGallery()
    {

    }

    public ImageGallery(String Image, String Title) {
        this.Image = Image;
        this.Title = Title;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title=Title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image=Image;
    }


}
