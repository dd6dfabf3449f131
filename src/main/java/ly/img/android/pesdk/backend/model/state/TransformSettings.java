/*
 * Holds the crop and orientation state of an image: a normalized CropBox, a quarter-turn rotation
 * plus a fine rotation, a horizontal flip and an optional fixed aspect ratio. A crop rect is
 * derived by mapping the CropBox onto an image rect and passing it through fitCropToAspect. That
 * step shrinks the rect to the ratio and to the inner rect of the rotated image, then moves it
 * back inside. Each change is announced through notifyPropertyChanged with a TransformChange key.
 * imageRect and minCropScale are set only in initFromState, so until then imageRect is empty and
 * minCropScale is zero. The parcel constructor and writeToParcel use the same feature check and
 * field order.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import ly.img.android.Feature;
import ly.img.android.ImgLySdk;
import ly.img.android.pesdk.backend.layer.TransformLayer;
import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.model.config.AspectRatio;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.geometry.CropBox;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

public class TransformSettings extends LayerListSettings.LayerSettings<TransformSettings.TransformChange> {

  /**
   * Static, so a single value is shared by every instance and returned by getZoomFactor.
   */
  public static float zoomFactor = 1.25f;
  /**
   * Null means no ratio has been chosen; getAspectRatio then derives one, and isAspectModified
   * stores that derived value here.
   */
  @Settings.RevertibleField
  private AspectRatio aspectRatio = null;
  /**
   * Set to store a the manual changed aspect
   */
  @Settings.RevertibleField(isNonHasChangesMarker = true)
  private double fixedAspect = -1;
  @Settings.RevertibleField
  private boolean horizontalFlip = false;
  /**
   * True only after a non-free ratio was set; rotateTo uses it to choose between inverting
   * fixedAspect and searching the ratio assets.
   */
  @Settings.RevertibleField
  private boolean aspectApplied = false;
  /**
   * Quarter-turn part of the angle in degrees; rotate can leave it at values such as 360 or -90,
   * which rotateClockwise maps to 0.
   */
  @Settings.RevertibleField
  protected int rotation = 0;
  @Settings.RevertibleField
  private float fineRotation = 0;
  /**
   * Normalized to the image, starting as the full image; reverted by cloning because
   * computeCropBox, updateCropBox and updateCropRect mutate the same instance in place.
   */
  @Settings.RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
  private CropBox cropBox = new CropBox(0, 0, 1, 1, 1);
  /**
   * Smallest normalized crop side enforced by setCropBox; at zero no box is enlarged.
   */
  private double minCropScale = 0;
  /**
   * Replaced by the show state's rect in initFromState; each method that falls back to imageRect
   * depends on that call.
   */
  private Rect imageRect = new Rect();
  private RectF scratchRect = new RectF();
  /**
   * Filled only from a parcel here; when landscapeAspect is set, getAspectRatio picks between the
   * two by image orientation.
   */
  private AspectRatio landscapeAspect = null;
  private AspectRatio portraitAspect = null;
  /**
   * Working matrix; fitCropToAspect sets a fresh rotation on it before each use.
   */
  private TransformMatrix transformMatrix = TransformMatrix.create();

  /**
   * Should init the layer settings
   */
  public TransformSettings() {
    super(TransformChange.class);
    // The parcel constructor sends the same CROP_RECT notice after restoring its fields.
    notifyPropertyChanged(TransformChange.CROP_RECT);
  }

  protected TransformSettings(Parcel source) {
    super(source);

    // The transform fields are in the parcel only when the TRANSFORM feature is present, as in
    // writeToParcel; if the two checks disagree, every later read is misaligned.
    if (ImgLySdk.hasFeature(Feature.TRANSFORM)) {
      aspectRatio = source.readParcelable(AspectRatio.class.getClassLoader());
      fixedAspect = source.readDouble();
      horizontalFlip = source.readByte() != 0;
      aspectApplied = source.readByte() != 0;
      rotation = source.readInt();
      fineRotation = source.readFloat();
      cropBox = source.readParcelable(CropBox.class.getClassLoader());
      landscapeAspect = source.readParcelable(AspectRatio.class.getClassLoader());
      portraitAspect = source.readParcelable(AspectRatio.class.getClassLoader());
    }

    notifyPropertyChanged(TransformChange.CROP_RECT);
  }

  public CropBox getCropBox() {
    return cropBox;
  }

  /**
   * Check if the aspect ratio has changed from the content.
   *
   * @return the flag indicates if the aspect ratio has changed.
   */
  public boolean isAspectModified() {
    // Calling this fixes a derived ratio into aspectRatio, so later calls no longer re-derive it.
    if (aspectRatio == null) {
      aspectRatio = getAspectRatio();
    }

    // Example: a 400x300 rect gives 1.333, so a 4:3 ratio counts as unmodified. With an empty rect
    // the value is NaN, the comparison is false and the result is false.
    float matchAspectRatio = imageRect.width() / (float) imageRect.height();
    float aspectDifference = Math.abs(aspectRatio.getAspect().floatValue() - matchAspectRatio);

    return !aspectRatio.isFreeCrop() && (aspectDifference > 0.01);
  }

  /**
   * @return normalized aspect value
   */
  public double getAspectValue() {
    // The value -1 marks that no fixed aspect is stored; the image aspect from EditorLoadSettings
    // is used instead.
    return fixedAspect != -1 ? fixedAspect : getStateModel(EditorLoadSettings.class).getImageAspect();
  }

  /**
   * Computes the crop rect of the image rect into the given rect
   *
   * @param storeRect the rect it self
   * @return the storeRect will also be returned
   */
  public MutableRectF applyToImageRect(MutableRectF storeRect) {
    return applyCropRect(storeRect, imageRect);
  }

  /**
   * Computes the crop rect of the given rect into the store rect
   *
   * @param storeRect the rect it self
   * @param inRect    that should transformed
   * @return the storeRect will also be returned
   */
  public MutableRectF applyCropRect(MutableRectF storeRect, Rect inRect) {

    // The box is mapped first, and then fitted; the fitting reads the mapped size and centre.
    getCropBox().applyTo(storeRect, inRect);
    fitCropToAspect(storeRect, inRect);

    return storeRect;
  }

  public MutableRectF applyMatrix(MutableRectF matrixRect, TransformMatrix matrix) {
    return applyMatrix(matrixRect, matrix, imageRect);
  }

  public MutableRectF applyMatrix(MutableRectF matrixRect, TransformMatrix matrix, Rect inRect) {

    // The crop is computed in image space before the matrix moves it into the target space.
    applyCropRect(matrixRect, inRect);
    matrix.applyToRect(matrixRect, false);
    return matrixRect;
  }

  /**
   * Computes the crop-box by the given image size.
   *
   * @param imageSize the size of the image
   * @return the new Crop Box
   */
  public CropBox computeCropBox(Rect imageSize) {
    // Pooled rect returned by recycle below; it must not be used after that call.
    MutableRectF cropRect = MutableRectF.obtain();
    applyCropRect(cropRect, imageSize);
    // The current box is overwritten in place, then routed through setCropBox so the minimum size
    // applies and CROP_RECT_TRANSLATE fires.
    CropBox cropBox = getCropBox();
    cropBox.setFrom(imageSize, cropRect);
    setCropBox(cropBox);
    cropRect.recycle();
    return cropBox;
  }

  /**
   * Sets the aspect ratio of the crop.
   */
  public TransformSettings setAspectRatio(AspectRatio aspectRatio) {

    // The argument must not be null, because isFreeCrop is called on it next.
    this.aspectRatio = aspectRatio;

    if (aspectRatio.isFreeCrop()) {
      // Free crop leaves fixedAspect unchanged.
      aspectApplied = false;
    } else {
      aspectApplied = true;
      BigDecimal aspect = aspectRatio.getAspect();
      // A ratio with no numeric aspect stores -1, so getAspectValue falls back to the image
      // aspect.
      fixedAspect = aspect != null ? aspect.doubleValue() : -1;
    }

    notifyPropertyChanged(TransformChange.ASPECT);
    return this;
  }



  public void rotate(float deg) {
    // Splits the angle into the nearest multiple of 90 plus a remainder. Example: 100 gives
    // rotation 90 and fineRotation 10. fineRotation is taken from the angle reduced to one turn.
    float rotate = deg % 360;
    // Negative angles keep their sign under the modulo: -100 gives -90 and -10. The value 350
    // gives rotation 360 and fine -10, and 225 rounds 2.5 up to give 270 and -45.
    rotation = (int) (Math.round(rotate / 90.0) * 90);
    fineRotation = rotate - rotation;
    notifyPropertyChanged(TransformChange.ROTATION);
  }

  public void rotateTo(int deg) {
    // True when the turn swaps width and height, for example from 90 to 180; same-axis turns only
    // store the angle.
    if (rotation % 180 != deg % 180) {
      MutableRectF imgRectCopy = applyToImageRect(MutableRectF.obtain());
      // Turns the crop about its centre by swapping its sides; example: a 400x300 crop centred at
      // (200,150) becomes (50,-50) to (350,350).
      imgRectCopy.set(
          imgRectCopy.centerX() - imgRectCopy.height() / 2f, imgRectCopy.centerY() - imgRectCopy.width() / 2f,
          imgRectCopy.centerX() + imgRectCopy.height() / 2f, imgRectCopy.centerY() + imgRectCopy.width() / 2f);

      if (!aspectApplied) {
        updateCropRect(imgRectCopy);
        // With the -1 marker this stores -1 again, so the marker survives.
        this.fixedAspect = 1 / fixedAspect;
        this.rotation = deg;
        notifyPropertyChanged(TransformChange.ROTATION);
        notifyPropertyChanged(TransformChange.ORIENTATION);
        notifyPropertyChanged(TransformChange.CROP_RECT_TRANSLATE);
      } else {
        // Search an aspect ratio that matches the inverted aspect
        double fixedAspectValue = 1 / this.fixedAspect;
        boolean found = false;
        // The loop does not stop at a hit, so the last matching asset in the list wins.
        for (AspectRatio r : getSettingsModel(AssetConfig.class).getAssetsOfType(AspectRatio.class)) {
          if (Math.abs(r.getAspect().doubleValue() - fixedAspectValue) < 0.01) {
            aspectRatio = r;
            fixedAspect = r.getAspect().doubleValue();
            found = true;
          }
        }
        this.rotation = deg;
        notifyPropertyChanged(TransformChange.ROTATION);
        notifyPropertyChanged(TransformChange.ORIENTATION);
        // Without a match, the rotation still changes but the crop box and ratio are left as they
        // were.
        if (found) {
          updateCropRect(imgRectCopy);
          notifyPropertyChanged(TransformChange.CROP_RECT_TRANSLATE);
          notifyPropertyChanged(TransformChange.ASPECT);
        }
      }

      imgRectCopy.recycle();
    } else {
      rotation = deg;
      notifyPropertyChanged(TransformChange.ROTATION);
      notifyPropertyChanged(TransformChange.ORIENTATION);
    }
  }

  public void setCropBox(CropBox cropBox) {
    // Raises the shorter side to the minimum and scales the other by the box's aspect, keeping its
    // centre; example: minimum 0.1 turns a 0.04x0.02 box into 0.2x0.1.
    if (cropBox.getWidth() < minCropScale || cropBox.getHeight() < minCropScale) {
      double aspect = cropBox.getWidth() / cropBox.getHeight();
      double w = aspect > 1 ? minCropScale * aspect : minCropScale;
      double h = aspect > 1 ? minCropScale : minCropScale / aspect;

      double l = cropBox.getCenterX() - w / 2, t = cropBox.getCenterY() - h / 2,
          r = cropBox.getCenterX() + w / 2, b = cropBox.getCenterY() + h / 2;
      cropBox.set(l, t, r, b);
    }
    // The given box is stored by reference.
    this.cropBox = cropBox;
    notifyPropertyChanged(TransformChange.CROP_RECT_TRANSLATE);
  }

  /**
   * wrap the crop rect to the given crop box
   */
  public void updateCropBox(TransformMatrix innerMatrix, MutableRectF wrapRect) {
    // The copy keeps the matrix from altering the caller's wrapRect.
    scratchRect.set(wrapRect);
    TransformMatrix matrixCopy = innerMatrix.copy();
    matrixCopy.applyToRect(scratchRect, false);
    matrixCopy.recycle();

    // Mutates the current box relative to imageRect, then applies the minimum through setCropBox.
    cropBox.setFrom(imageRect, scratchRect);
    setCropBox(cropBox);
  }

  protected void initFromState(EditorShowState editorShowState, EditorLoadSettings loadSettings) {
    // Needed before any method that uses imageRect; TransformSettingsSync calls this when the
    // image-rect event has fired.
    imageRect = editorShowState.getImageRect();
    // Sends ASPECT with the current or derived ratio.
    setAspectRatio(getAspectRatio());

    int minSize = Math.min(loadSettings.getImageWidth(), loadSettings.getImageHeight());
    // Keeps the crop at least 64 pixels on the shorter side, capped at the whole image: a 1000x800
    // image gives 0.08, and a 50-pixel side gives 1.
    minCropScale = Math.min(1, 64 / (double) minSize);
    saveInitState();
  }

  @Override
  protected void bindStateHandler(SettingsStateHandler stateHandler) {
    super.bindStateHandler(stateHandler);
  }

  @Override
  public boolean hasNonDefaults() {
    // True if any of these is set: a crop other than the full image, a fine rotation over 0.001
    // degrees, a non-free ratio, a quarter turn or a flip.
    return !cropBox.isEqual(0, 0, 1, 1)
        || (Math.abs(fineRotation) > 0.001f)
        || (aspectRatio != null && !aspectRatio.isFreeCrop())
        || (rotation != 0)
        || horizontalFlip;
  }

  @Override
  protected BaseLayer createLayer() {
    return new TransformLayer(getStateHandler());
  }

  @Override
  public String getLayerToolId() {
    return null;
  }

  @Override
  public boolean isLayerEnabled() {
    return true;
  }

  @Override
  public float getZoomFactor() {
    return zoomFactor;
  }

  @Override
  public Integer getLayerOrder() {
    // Fixed order value of this layer among the other layers.
    return 48;
  }

  public void setFineRotation(float angle) {
    // Unlike rotate, the angle is stored as given, without splitting or reducing it.
    fineRotation = angle;
    notifyPropertyChanged(TransformChange.ROTATION);
    notifyPropertyChanged(TransformChange.ORIENTATION_OFFSET);
  }

  /**
   * wrap the crop rect to the current image (w/o aspect)
   */
  public void updateCropRect(MutableRectF wrapRect) {
    CropBox cropBox = getCropBox();
    // Uses imageRect and ignores the aspect ratio; the minimum size still applies through
    // setCropBox.
    cropBox.setFrom(imageRect, wrapRect);
    setCropBox(cropBox);
  }

  public void setHorizontalFlip(boolean flip) {
    horizontalFlip = flip;
    notifyPropertyChanged(TransformChange.HORIZONTAL_FLIP);
  }

  /**
   * This reset every to the uncropped state
   */
  public void reset() {
    // Orientation is reset first, then the aspect and crop box.
    resetOrientation();
    resetAspect();
  }

  public void resetOrientation() {
    // After rotate(0), rotation is 0, so rotateTo(0) takes its same-axis branch and does not touch
    // the crop.
    rotate(0);
    setHorizontalFlip(false);
    rotateTo(0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void resetAspect() {
    aspectRatio = null;
    fixedAspect = -1;
    aspectApplied = false;
    // A new full-image box replaces the old one, so holders of the old reference keep its values.
    cropBox = new CropBox(0, 0, 1, 1, 1);
    notifyPropertyChanged(TransformChange.ASPECT);
    notifyPropertyChanged(TransformChange.CROP_RECT);
  }

  /**
   * Returns the current AspectRatio of this Image. If none is set, the one that fits the image
   * is returned.
   *
   * @return aspect ratio
   */
  public AspectRatio getAspectRatio() {
    // A derived ratio is returned but not stored.
    if (aspectRatio == null) {
      AssetConfig assetConfig = getStateModel(AssetConfig.class);
      EditorLoadSettings loadSettings = getSettingsModel(EditorLoadSettings.class);
      int width = loadSettings.getImageWidth();
      int height = loadSettings.getImageHeight();

      // A width of -1 yields free crop before any division by height.
      if (width == -1) {
        return AspectRatio.FREE_CROP;
      }

      // Use the stored landscape or portrait variant
      if (landscapeAspect != null) {
        return (width / (float) height) > 1 ? landscapeAspect : portraitAspect;
      }

      // Find the nearest aspect ratio
      float imageAspectRatio = width / (float) height;
      // The closest asset wins, but a free-crop asset ends the search at once, even after a closer
      // match. Example: for an image of 1.5, assets 1.0, 1.33 and 1.78 give 1.33 (0.17 against
      // 0.28).
      float minAspectDifference = Float.MAX_VALUE;
      AspectRatio bestMatch = null;

      for (AspectRatio element : assetConfig.getAssetsOfType(AspectRatio.class)) {
        float match = Math.abs(element.getAspect().floatValue() - imageAspectRatio);
        // Return free aspect if it is found
        if (element.isFreeCrop()) {
          bestMatch = element;
          break;
        }

        if (minAspectDifference > match) {
          minAspectDifference = match;
          bestMatch = element;
        }
      }

      // Null when there are no AspectRatio assets.
      return bestMatch;
    }
    return aspectRatio;
  }

  public boolean getHorizontalFlip() {
    return horizontalFlip;
  }

  /**
   * Snap the crop-rect to the cropBox if the current crop-rect not fits in the given box
   */
  @SuppressWarnings("SuspiciousNameCombination")
  private void fitCropToAspect(MutableRectF cropRect, Rect baseSize) {
    // ----------------- initial Check -------------------------------------------------
    boolean resized = false;
    // Three steps: shrink to the ratio, shrink to fit the rotated image, then move the crop inside
    // baseSize.
    double cropWidth = cropRect.width();
    double cropHeight = cropRect.height();
    double cropRatio = cropWidth / cropHeight;

    // Shrink the size to the selected aspect ratio
    if (!getAspectRatio().isFreeCrop()) {
      // Only shrinks the rect: 400x200 (2.0) at ratio 1.0 loses width to become 200x200, while
      // 200x400 loses height.
      double aspect = getAspectRatio().getAspect().doubleValue();
      if (cropRatio != aspect) {
        if (aspect >= cropRatio) {
          cropHeight = cropWidth / aspect;
          resized = true;
        } else if (aspect < cropRatio) {
          cropWidth = cropHeight * aspect;
          resized = true;
        }
        cropRatio = aspect;
      }
    }

    // computeInnerRect fills the pooled copy from baseSize and the rotation about the crop centre;
    // its sides then bound the crop.
    MutableRectF unrotatedInnerRect = MutableRectF.obtainCopy(cropRect);
    transformMatrix.setRotate(getTotalRotation(), cropRect.centerX(), cropRect.centerY());
    transformMatrix.computeInnerRect(unrotatedInnerRect, baseSize, true);

    double innerWidth = unrotatedInnerRect.width();
    double innerHeight = unrotatedInnerRect.height();
    double baseRatio = innerWidth / innerHeight;

    // Shrink the size so that it fits into the rotated image
    if (cropRatio >= baseRatio && cropWidth > innerWidth) {
      // The overflowing side is clamped and the other side is scaled to keep the ratio: a 2.0 crop
      // 400 wide against a 300x300 inner rect becomes 300x150.
      cropHeight = innerWidth / cropRatio;
      cropWidth = innerWidth;
      resized = true;
    } else if (cropRatio <= baseRatio && cropHeight > innerHeight) {
      cropWidth = innerHeight * cropRatio;
      cropHeight = innerHeight;
      resized = true;
    }

    // Resizing keeps the centre.
    if (resized) {
      double halfWidth = cropWidth / 2.0;
      double halfHeight = cropHeight / 2.0;
      cropRect.set(
          (float) (cropRect.centerX() - halfWidth), (float) (cropRect.centerY() - halfHeight),
          (float) (cropRect.centerX() + halfWidth), (float) (cropRect.centerY() + halfHeight));
    }

    // -----------------------------------------------------------------------------------

    unrotatedInnerRect.setFrom(cropRect);
    // Only the centre of the rotated, moved rect is copied back, so this step shifts the crop
    // without resizing it.
    transformMatrix.setRotate(getTotalRotation(), unrotatedInnerRect.centerX(), unrotatedInnerRect.centerY());
    transformMatrix.mapRect(unrotatedInnerRect);
    unrotatedInnerRect.moveInside(baseSize);

    cropRect.setCenter(unrotatedInnerRect.centerX(), unrotatedInnerRect.centerY());

    unrotatedInnerRect.recycle();
  }


  /**
   * @return true if a fixed aspect ratio is applied
   */
  public boolean getAspectApplied() {
    return aspectApplied;
  }

  /**
   * Calculates the total rotation of orientation and fine rotation
   *
   * @return the current total rotation
   */
  public float getTotalRotation() {
    // Adding 360 brings angles down to -360 into range: rotation -90 with fine -10 gives 260.
    return (rotation + fineRotation + 360) % 360;
  }

  public void toggleHorizontalFlip() {
    setHorizontalFlip(!getHorizontalFlip());
  }

  /**
   * Will trigger every listener without changing values
   */
  public void resetCropRect() {
    notifyPropertyChanged(TransformChange.CROP_RECT);
  }

  public void rotateClockwise() {
    int orientation = getRotation();
    boolean horizontalFlip = getHorizontalFlip();

    int mirroredRotateMap[] = {
        90,
        180,
        270,
        0
    };

    int normalRotateMap[] = {
        270,
        0,
        90,
        180
    };

    // Without a flip, each step goes 90 degrees down (0 to 270, 90 to 0); with a flip, each step
    // goes 90 up.
    int values[] = horizontalFlip ? mirroredRotateMap : normalRotateMap;

    // Any value other than 0, 90, 180 or 270 maps to 0.
    switch (orientation) {
    case 0:
      orientation = values[0];
      break;
    case 90:
      orientation = values[1];
      break;
    case 180:
      orientation = values[2];
      break;
    case 270:
      orientation = values[3];
      break;
    default:
      orientation = 0;
      break;
    }

    rotateTo(orientation);
  }

  public int getRotation() {
    return rotation;
  }

  public float getFineRotation() {
    return fineRotation;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    // Must match the parcel constructor in feature check and field order.
    if (ImgLySdk.hasFeature(Feature.TRANSFORM)) {
      dest.writeParcelable(aspectRatio, flags);
      dest.writeDouble(fixedAspect);
      dest.writeByte(horizontalFlip ? (byte) 1 : (byte) 0);
      dest.writeByte(aspectApplied ? (byte) 1 : (byte) 0);
      dest.writeInt(rotation);
      dest.writeFloat(fineRotation);
      dest.writeParcelable(cropBox, flags);
      dest.writeParcelable(landscapeAspect, flags);
      dest.writeParcelable(portraitAspect, flags);
    }
  }

  @Override
  public void releaseLayer() {
  }

  /**
   * ROTATION is sent for any angle change, ORIENTATION for quarter turns, ORIENTATION_OFFSET for
   * fine rotation, CROP_RECT_TRANSLATE when a box is stored and CROP_RECT when the crop is reset.
   */
  public enum TransformChange {
    STATE_REVERTED,
    ASPECT,
    CROP_RECT,
    ROTATION,
    ORIENTATION,
    ORIENTATION_OFFSET,
    HORIZONTAL_FLIP,
    CROP_RECT_TRANSLATE,
  }

  /**
   * Rebuilds instances through the parcel constructor.
   */
  public static final Parcelable.Creator<TransformSettings> CREATOR
      = new Parcelable.Creator<TransformSettings>() {
    @Override
    public TransformSettings createFromParcel(Parcel source) {
      return create(source);
    }

    @Override
    public TransformSettings[] newArray(int size) {
      return createArray(size);
    }

    public TransformSettings[] createArray(int size) {
      return new TransformSettings[size];
    }

    public TransformSettings create(Parcel source) {
      return new TransformSettings(source);
    }

  };
}
