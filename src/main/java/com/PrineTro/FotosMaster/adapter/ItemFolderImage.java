/*
 * Record of one image folder, with fields set only in the constructor: a bucket id, a display name
 * and the URL of the image that FolderImageAdapter shows as the folder's thumbnail.
 */
package com.PrineTro.FotosMaster.adapter;

public class ItemFolderImage {
    private String bucketId;

    private String name;

    private String urlImage;

    public ItemFolderImage(String bucketId, String name, String urlImage) {
        this.bucketId = bucketId;
        this.name = name;
        this.urlImage = urlImage;
    }

    public String getName() {
        return name;
    }

    public String getUrlImage() {
        return urlImage;
    }

    @Override
    public String toString() {
        return "ItemFolderImage [mBucketId=" + bucketId + ", mName=" + name
                + ", mUrlImage=" + urlImage + "]";
    }

}
