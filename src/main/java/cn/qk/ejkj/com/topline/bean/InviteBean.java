/*
 * Carries four strings for an invite (title, description, image reference, url) and lets Android
 * pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel form a
 * pair that must handle the same four fields in the same order, since a Parcel holds values by
 * position, not by name.
 */
package cn.qk.ejkj.com.topline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteBean implements Parcelable {

    /**
     * The public accessors expose invite_title, invite_desc and invite_img as title, describe and
     * share_img, but a mapper binding by field name still needs the invite_ keys.
     */
    private String invite_title;
    private String invite_desc;
    private String invite_img;
    private String url;

    public String getTitle() {
        return invite_title;
    }

    public void setTitle(String title) {
        this.invite_title = title;
    }

    public String getDescribe() {
        return invite_desc;
    }

    public void setDescribe(String describe) {
        this.invite_desc = describe;
    }

    public String getShare_img() {
        return invite_img;
    }

    public void setShare_img(String share_img) {
        this.invite_img = share_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is title, desc, img, url; createFromParcel reads in exactly this order, so
     * moving or adding a field here without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invite_title);
        dest.writeString(this.invite_desc);
        dest.writeString(this.invite_img);
        dest.writeString(this.url);
    }

    /**
     * Android locates this static field by name to rebuild instances.
     */
    public static Parcelable.Creator<InviteBean> CREATOR = new Parcelable.Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel source) {
            // Fields are set directly on a fresh instance, bypassing the renamed setters.
            InviteBean entity = new InviteBean();
            entity.invite_title = source.readString();
            entity.invite_desc = source.readString();
            entity.invite_img = source.readString();
            entity.url = source.readString();
            return entity;
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };
}
