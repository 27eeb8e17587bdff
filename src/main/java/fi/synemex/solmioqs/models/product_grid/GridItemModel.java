/*
 * Serves as the base for every grid button. The raw-item constructor copies position, both button
 * texts and a parsed background color, and subclasses then set the item type and may overwrite
 * texts or color. Parcelling carries only the position and item type, so texts, name and color are
 * not written.
 */
package fi.synemex.solmioqs.models.product_grid;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class GridItemModel implements Parcelable {

  public int backgroundColor;
  public String buttonTextLong;
  public String buttonTextShort;
  public String name;
  public ItemType mItemType;
  protected int mOrdinal;

  public GridItemModel(GridItemRaw model) {
    this.mOrdinal = model.ordinal;
    this.buttonTextLong = model.button_text_2;
    this.buttonTextShort = model.button_text_1;
    // Color.parseColor throws IllegalArgumentException on a code it cannot parse, so the raw
    // item's color_code has to be a valid color string here.
    this.backgroundColor = Color.parseColor(model.color_code);
  }

  protected GridItemModel(Parcel in) {
    mOrdinal = in.readInt();
    int tmpMItemType = in.readInt();
    // -1 stands for a null type; any other value indexes ItemType.values(), so reordering the enum
    // changes what existing parcels decode to.
    this.mItemType = tmpMItemType == -1 ? null : ItemType.values()[tmpMItemType];
  }

  public static final Creator<GridItemModel> CREATOR = new Creator<GridItemModel>() {
    @Override
    public GridItemModel createFromParcel(Parcel in) {
      return new GridItemModel(in);
    }

    @Override
    public GridItemModel[] newArray(int size) {
      return new GridItemModel[size];
    }
  };

  public int getOrdinal() {
    return mOrdinal;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mOrdinal);
    // A null type is written as -1, which the Parcel constructor maps back to null.
    dest.writeInt(mItemType == null ? -1 : mItemType.ordinal());
  }

  /**
   * Used for slots with no raw item, so the texts stay null and the color stays 0.
   */
  public GridItemModel(int ordinal) {
    this.mOrdinal = ordinal;
  }

  public enum ItemType {
    EMPTY,
    PRODUCT,
    DISCOUNT,
    DISCOUNT_PERCENTAGE,
    LINK,
    CUSTOM,
    BUNDLE_ITEM,
    SETTINGS;
  }
}
