/*
 * Binds GridItemViewModel entries into a square product grid, loads each cell's image with Glide
 * and rounds cell corners so the whole grid reads as one rounded block. onCreateViewHolder
 * inflates a cell and records a shared row height from the parent's height. onBindViewHolder hands
 * off to bindProduct, which picks the image by item type, sets the cell height and then calls
 * bindGridCorners. That method works out the cell's row and column, and applyCorners sets texts,
 * colours and corner radii for the avatar and root background, plus the bottom overlay for
 * product, discount and link items.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import fi.synemex.solmioqs.viewmodels.GridItemViewModel;

import fi.synemex.solmioqs.models.product_grid.GridItemModel;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import app.databinding.PageItemBinding;

import app.receipt.UiHelper;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder>
{

    private Context context;
    private List items;
    /**
     * Static, so every adapter instance shares the last height computed in onCreateViewHolder; it
     * is -1 until the first holder is created.
     */
    private static int itemHeight = -1;
    /**
     * Used as the number of columns and, in the height and corner code, also as the number of
     * rows, so the grid is treated as columns by columns.
     */
    private int columns;

    public ProductGridAdapter(Context context, List items, int columns)
    {
        this.context = context;
        this.columns = columns;
        this.items = items;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder
    {

        public PageItemBinding binding;
        /**
         * Remembered so a recycled holder can detach the image reload listener added for its
         * previous item.
         */
        private View.OnLayoutChangeListener layoutListener;

        public ProductViewHolder(PageItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class IconProductViewHolder extends ProductGridAdapter.ProductViewHolder
    {

        public IconProductViewHolder(PageItemBinding binding)
        {
            super(binding);
        }

    }

    /**
     * corner is a cell position code from applyGridCorners, 0 to 8 going row by row from top-left
     * to bottom-right, and r is the radius in pixels; any other code only sets the texts and
     * colours.
     */
    private void applyCorners(int corner, PageItemBinding binding, int r, GridItemViewModel vm, boolean applyToOverlayText)
    {
        binding.subtitleText.setTextColor(vm.getTextColor(context));
        binding.titleText.setTextColor(vm.getTextColor(context));

        binding.subtitleText.setText(vm.subtitle);
        binding.titleText.setText(vm.title);
        
        float[] backgroundRadii;
        switch (corner)
        {
            case 0: // top-left corner
                // RoundedImageView takes the top-left, top-right, bottom-left and bottom-right
                // radii in that order.
                binding.avatarImage.setCornerRadius(r, r, r, 0);
                backgroundRadii = new float[]{r, r, r, r, 0, 0, r, r};
                applyBackground(binding, backgroundRadii, vm);
                // Only the item types chosen in bindGridCorners get overlay drawables; other types
                // skip this step.
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, 0, 0, r, r});
                break;

            case 1: // top row, middle
                binding.avatarImage.setCornerRadius(r, r, 0, 0);
                backgroundRadii = new float[]{r, r, r, r, 0, 0, 0, 0};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                break;

            case 2: // top-right corner
                binding.avatarImage.setCornerRadius(r, r, 0, r);
                backgroundRadii = new float[]{r, r, r, r, r, r, 0, 0};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, r, r, 0, 0});
                break;

            case 3: // middle rows, left
                binding.avatarImage.setCornerRadius(r, 0, r, 0);
                backgroundRadii = new float[]{r, r, 0, 0, 0, 0, r, r};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, 0, 0, r, r});
                break;

            case 4: // center
                binding.avatarImage.setCornerRadius(0, 0, 0, 0);
                backgroundRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                break;

            case 5: // middle rows, right
                binding.avatarImage.setCornerRadius(0, r, 0, r);
                backgroundRadii = new float[]{0, 0, r, r, r, r, 0, 0};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, r, r, 0, 0});
                break;

            case 6: // bottom-left corner
                binding.avatarImage.setCornerRadius(r, 0, r, r);
                backgroundRadii = new float[]{r, r, 0, 0, r, r, r, r};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, r, r, r, r});
                break;

            case 7: // bottom row, middle
                binding.avatarImage.setCornerRadius(0, 0, r, r);
                backgroundRadii = new float[]{0, 0, 0, 0, r, r, r, r};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, r, r, r, r});
                break;

            case 8: // bottom-right corner
                binding.avatarImage.setCornerRadius(0, r, r, r);
                backgroundRadii = new float[]{0, 0, r, r, r, r, r, r};
                applyBackground(binding, backgroundRadii, vm);
                if(applyToOverlayText)
                    applyOverlay(binding, vm, new float[]{0, 0, 0, 0, r, r, r, r});
                break;
        }
    }

    private void applyGridCorners(PageItemBinding binding, int position, int r, GridItemViewModel vm, boolean applyToOverlayText)
    {
        // Calculate row and column
        int row = position / columns;
        // Example with 3 columns: position 5 gives row 1 and column 2, a right-column middle cell
        // (code 5); position 7 gives row 2 and column 1, which fails row < 2 and so is styled as a
        // bottom-row middle cell (code 7).
        int col = position % columns;

        if (row == 0)
        { // Top row
            // In the top row the position equals the column, so comparing position against 0 and
            // columns - 1 finds the two corners.
            if (position == 0)
            { // top-left
                applyCorners(0, binding, r, vm, applyToOverlayText);
            } else if (position == columns - 1)
            { // top-right
                applyCorners(2, binding, r, vm, applyToOverlayText);
            } else
            { // other items in top row
                applyCorners(1, binding, r, vm, applyToOverlayText);
            }
        } else if (row > 0 && row < columns - 1)
        { // Middle rows
            // Only rows strictly between the first row and row columns - 1 count as middle rows;
            // every later row is styled as the bottom row.
            if (col == 0)
            { // left column
                applyCorners(3, binding, r, vm, applyToOverlayText);
            } else if (col == columns - 1)
            { // right column
                applyCorners(5, binding, r, vm, applyToOverlayText);
            } else
            { // center items
                applyCorners(4, binding, r, vm, applyToOverlayText);
            }
        } else
        { // Bottom row
            if (col == 0)
            { // bottom-left
                applyCorners(6, binding, r, vm, applyToOverlayText);
            } else if (col == columns - 1)
            { // bottom-right
                applyCorners(8, binding, r, vm, applyToOverlayText);
            } else
            { // other items in bottom row
                applyCorners(7, binding, r, vm, applyToOverlayText);
            }
        }
    }

    private void bindGridCorners(PageItemBinding binding, int position)
    {
        // Read from resources on each bind, as whole pixels.
        final int r = context.getResources().getDimensionPixelSize(R.dimen.matrix_corner_radius);
        final GridItemViewModel vm = binding.getViewModel();
        // Only these four types show the overlay area, so only they get overlay drawables.
        boolean applyToOverlayText = vm.itemType == GridItemModel.ItemType.PRODUCT
                || vm.itemType == GridItemModel.ItemType.DISCOUNT
                || vm.itemType == GridItemModel.ItemType.DISCOUNT_PERCENTAGE
                || vm.itemType == GridItemModel.ItemType.LINK;

        applyGridCorners(binding, position, r, vm, applyToOverlayText);
    }

    /**
     * Both drawables share the given radii: the bottom frame gets the item's own background
     * colour, and the subtitle text over it gets the overlay colour.
     */
    private void applyOverlay(PageItemBinding binding, GridItemViewModel vm, float[] backgroundRadii)
    {
        GradientDrawable backgroundDrawable = UiHelper.createRoundedBackground(
                context,
                backgroundRadii,
                vm.getBackgroundColor()
        );

        GradientDrawable overlayDrawable = UiHelper.createRoundedBackground(
                context,
                backgroundRadii,
                androidx.core.content.ContextCompat.getColor(context, R.color.colorOverlayQuaternary)
        );

        binding.bottomFrame.setBackground(backgroundDrawable);
        binding.subtitleText.setBackground(overlayDrawable);
    }

    private void applyBackground(PageItemBinding binding, float[] radii, GridItemViewModel vm)
    {
        binding.rootLayout.setBackground(UiHelper.createRoundedBackground(
                context,
                radii,
                vm.getBackgroundColor()
        ));
    }

    /**
     * Sets the view model first, because bindGridCorners reads it back from the binding.
     */
    public void bindProduct(final ProductViewHolder holder, int position)
    {
        final GridItemViewModel vm = (GridItemViewModel) items.get(position);
        holder.binding.setViewModel(vm);

        Object imageResource = null;

        // Only PRODUCT, SETTINGS and CUSTOM get an image to load. The icon types tint their fixed
        // icon white on dark item colours and black otherwise, and EMPTY matches no case, so it
        // loads nothing.
        switch (vm.itemType)
        {
            case PRODUCT:
                imageResource = vm.image;
                break;

            case DISCOUNT_PERCENTAGE:
            case BUNDLE_ITEM:
            case DISCOUNT:
            case LINK:
                if (UiHelper.isDarkColor(vm.color))
                    holder.binding.imageView.setColorFilter(Color.WHITE);
                else
                    holder.binding.imageView.setColorFilter(Color.BLACK);
                break;

            case SETTINGS:
                imageResource = R.drawable.wheel;
                break;

            case CUSTOM:
                imageResource = R.drawable.item_sized;
                break;
        }

        // Holders are recycled, so the previous item's listener is removed first; otherwise later
        // layout passes would keep loading the old image into this cell.
        if (holder.layoutListener != null)
        {
            holder.binding.avatarImage.removeOnLayoutChangeListener(holder.layoutListener);
            holder.layoutListener = null;
        }

        if(imageResource != null)
        {
            final Object finalImageResource = imageResource;

            // Loads the same image again after each layout pass of the avatar view, so Glide
            // targets the view's current size after it changes.
            holder.layoutListener = new View.OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(finalImageResource)
                            .into(holder.binding.avatarImage);
                }
            };
            holder.binding.avatarImage.addOnLayoutChangeListener(holder.layoutListener);

            // Immediate load for the current layout; the listener covers later ones.
            Glide.with(context).asBitmap()
                    .load(imageResource)
                    .into(holder.binding.avatarImage);
        }
        else
        {
            // Clears any pending Glide request and the previous drawable, so a recycled cell
            // without an image shows nothing.
            Glide.with(context).clear(holder.binding.avatarImage);
            holder.binding.avatarImage.setImageDrawable(null);
        }


        // style
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                itemHeight
        );

        // Applies the shared row height on every bind, so recycled cells pick up a height computed
        // by a later onCreateViewHolder.
        holder.binding.frame.setLayoutParams(layoutParams);

        bindGridCorners(holder.binding, position);

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        PageItemBinding cell = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_product_grid_item,
                parent,
                false
        );

        // Divides the parent's height by the column count, e.g. a 900 px tall grid with 3 columns
        // gives 300 px rows; the result overwrites the static value for all cells.
        itemHeight = parent.getHeight() / columns;
        cell.getRoot().setMinimumHeight(itemHeight);

        // Starts hidden for every view type; only types 6 and 2 get a preset drawable below.
        cell.imageView.setVisibility(View.INVISIBLE);

        // Type 0 (products and any unlisted type) gets a plain holder; every other type gets an
        // IconProductViewHolder, with a preset icon only for bundle items (6) and discounts (2).
        switch (viewType)
        {
            case 0:
                return new ProductViewHolder(cell);

            case 6:
                cell.imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.baseline_library_add_24));
                return new IconProductViewHolder(cell);

            case 2:
                cell.imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_discount));
                return new IconProductViewHolder(cell);
        }
        return new IconProductViewHolder(cell);
    }

    @Override
    public int getItemViewType(final int position)
    {
        // The codes returned here are the viewType values read in onCreateViewHolder; both
        // discount kinds share 2, and PRODUCT, like any type not listed, falls to 0.
        final GridItemViewModel vm = (GridItemViewModel) items.get(position);

        switch (vm.itemType)
        {
            case EMPTY:
                return 1;

            case DISCOUNT_PERCENTAGE:
                return 2;

            case DISCOUNT:
                return 2;

            case CUSTOM:
                return 3;

            case SETTINGS:
                return 4;

            case LINK:
                return 5;

            case BUNDLE_ITEM:
                return 6;
        }

        return 0;
    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position)
    {
        bindProduct(holder, position);
    }
}
