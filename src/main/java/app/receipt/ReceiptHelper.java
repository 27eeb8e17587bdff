/*
 * Static helpers for receipt handling: rounding and formatting BigDecimal prices and quantity
 * fields, converting ISO 8601 timestamps, building Discount and solmio ReceiptItem messages from
 * local receipt and order models, and device tasks such as vibration, buzzer writes, MAC lookup,
 * logo saving and an order-number counter. The class is abstract and all its members are static,
 * so it is used without instances. Outside the two public cached strings, the only shared state
 * lives in SharedPreferences: getMacAddress reads and saves a MAC through SettingsPrefs, and
 * nextOrderNumber keeps a counter under a resource key. parseLimitedDecimal and setClampedValue
 * call formatToField to keep a BigDecimal field and its text field in step.
 */
package app.receipt;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import androidx.databinding.ObservableField;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.BaseProductModel;
import fi.synemex.solmioqs.models.CustomProductModel;
import fi.synemex.solmioqs.models.DiscountModel;
import fi.synemex.solmioqs.models.PercentageDiscountModel;
import fi.synemex.solmioqs.models.ProductDiscountModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.solmiokassa.restaurant.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public abstract class ReceiptHelper {
    public static final BigDecimal ONE_HUNDRED = new BigDecimal(100);
    public static final BigDecimal ONE_BILLION = new BigDecimal(1000000000);
    public static final BigDecimal HUNDRED_THOUSAND = new BigDecimal(100000.0);

    /**
     * Rounds the {@code valueToBeRounded} to the nearest {@code rounding} value.
     * example, (0.43, 0.05) -> 0.45, (0.32, 0.10) -> 0.3, (0.24, 0.25) -> 0.25
     *
     * @param valueToBeRounded value to be rounded
     * @param rounding rounding value
     * @return rounded value
     */
    public static BigDecimal roundToStep(BigDecimal valueToBeRounded, BigDecimal rounding) {
        // A zero step returns the input unchanged, which also avoids dividing by zero below.
        if (rounding.compareTo(BigDecimal.ZERO) == 0) { return valueToBeRounded; }
        // The step's reciprocal, kept to two decimals, is the number of steps per unit: 0.05 gives
        // 20.00, 0.10 gives 10.00 and 0.25 gives 4.00.
        BigDecimal count = BigDecimal.ONE.divide(rounding, 2, BigDecimal.ROUND_HALF_UP);
        // Trace for (0.43, 0.05): 0.43 × 20.00 = 8.6000, rounded to 9, then 9 / 20.00 = 0.45 at
        // scale 2.
        return valueToBeRounded.multiply(count).setScale(0, RoundingMode.HALF_UP).divide(count, 2, RoundingMode.HALF_UP);
    }

    public static String cachedLabel ="";
    public static String cachedValue ="";

    public static String readStream(InputStream inputStream) throws IOException {
        // Uses the platform default charset. Each line gets "\n" appended, so CRLF input comes
        // back as LF and non-empty output always ends with a newline.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } finally {
            // Closing the reader also closes the wrapped stream, and the finally block does this
            // even when a read fails.
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Formats BigDecimal value with proper scale.
     * Receives user's value x and returns either,
     * - If it has decimals that are all zeros return value with 0 decimals
     * - Otherwise return value with 2 decimals
      */
    public static BigDecimal formatPrice(BigDecimal value) {
        // Only a value that carries decimals which are all zero loses them, e.g. 5.00 becomes 5. A
        // scale-0 value such as 5 goes to the else branch and becomes 5.00, and 1.005 becomes
        // 1.01.
        if (value.scale() > 0 && value.stripTrailingZeros().scale() <= 0) {
            return value.setScale(0, RoundingMode.HALF_UP);
        } else {
            return value.setScale(2, RoundingMode.HALF_UP);
        }
    }

    public static BigDecimal formatPriceWithScale(BigDecimal value, int scale) {
        // With scale 3: 1.5 becomes 1.500 and 1.2500 becomes 1.250. 1.23456 needs more than three
        // decimals and falls back to 1.23, and a scale-0 value such as 7 becomes 7.00.
        if (value.scale() > 0 && value.stripTrailingZeros().scale() <= scale) {
            return value.setScale(scale, RoundingMode.HALF_UP);
        } else {
            return value.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * Writes the source number to the target field as text: without decimals
     * when it is a whole number, otherwise with three decimals.
     */
    public static void formatToField(ObservableField<BigDecimal> source, ObservableField<String> target) {
        // Precondition: source must hold a value. The whole-number test compares the double with
        // its long truncation, e.g. 2.000 gives "2" and 2.5 gives "2.500".
        double d = source.get().doubleValue();
        if (d == (long) d) {
            target.set(String.format(Locale.US, "%d", source.get().longValue()));
        } else {
            // Formatter rounds a BigDecimal HALF_UP, so 1.2345 is shown as "1.235".
            target.set(String.format(Locale.US, "%.3f", source.get()));
        }
    }

    public static String formatNumber(Number n, String pattern) {
        // The symbols are fixed rather than taken from the device locale, so pattern "#,##0.00" on
        // 1234.5 always gives "1 234.50".
        DecimalFormatSymbols defaultFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        defaultFormatSymbols.setDecimalSeparator('.');
        defaultFormatSymbols.setGroupingSeparator(' ');
        DecimalFormat df = new DecimalFormat(pattern, defaultFormatSymbols);
        return df.format(n);
    }

    public static String formatIso8601(Calendar cal) {
        Date date = cal.getTime();
        String new_date_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(date);
        // The Z pattern gives a "+hhmm" zone after the 19-character date-time. Index 22 falls
        // between the zone hours and minutes, so the colon turns it into "+hh:mm".
        return new_date_format.substring(0, 22) + ":" + new_date_format.substring(22);
    }

    public static Calendar parseIsoDate(String isoDate) throws ParseException {
        Calendar parsedCal = Calendar.getInstance();
        // A UTC "Z" suffix is rewritten as an explicit offset so that the colon removal below
        // finds the same layout in both forms.
        isoDate = isoDate.replace("Z", "+00:00");
        String FMT = "yyyy-MM-dd'T'HH:mm:ssZ";
        try {
            // This assumes exactly second precision with no fraction, so the zone colon sits at
            // index 23. Input that is too short makes substring throw, which is reported as a
            // ParseException at offset 0.
            isoDate = isoDate.substring(0, 22) + isoDate.substring(23);  // to get rid of the ":"
            Date dt = new SimpleDateFormat(FMT, Locale.getDefault()).parse(isoDate);
            parsedCal.setTime(dt);
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException("Invalid length", 0);
        }
        return parsedCal;
    }

    public static String toShortTimestamp(String timestamp) {
        Calendar cal;
        try{
            cal = parseIsoDate(timestamp);
        }
        catch (ParseException e){
            // An unparsable timestamp falls back to the current time instead of failing.
            cal = Calendar.getInstance();
        }

        // Produces 12 digits in the device time zone, two for each of year, month, day, hour,
        // minute and second.
        return new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(cal.getTime());
    }

    public static String currentTimestamp() {
        Long tsLong = System.currentTimeMillis();
        // Milliseconds since the epoch, as a decimal string.
        return tsLong.toString();
    }

    public static void parseLimitedDecimal(ObservableField<String> s, ObservableField<BigDecimal> targetNumber, BigDecimal maxLimit) {
        BigDecimal val = null;
        // Spaces are removed first, so text using the space grouping from formatNumber parses: " 1
        // 234.5 " becomes "1234.5". A comma decimal such as "1,5" does not parse.
        String candidate = s.get().trim().replace(" ","");
        try {
            val = new BigDecimal(candidate);
            // Over the limit, the limit is stored and the text is rewritten to it. Within the
            // limit, only the number is set and the text stays as typed.
            if (maxLimit != null && val.compareTo(maxLimit) > 0) {
                setClampedValue(maxLimit, targetNumber, s, null);
            } else {
                targetNumber.set(val);
            }
        } catch (Exception exception) {
        }
    }

    public static void setClampedValue(BigDecimal val, ObservableField<BigDecimal> target, ObservableField<String> displayTarget, BigDecimal maxLimit) {
        // Example with limit 10 and value 12.5: the target becomes 10 and the text "10". A null
        // limit stores the value as given.
        if (maxLimit != null && val.compareTo(maxLimit) > 0) {
            target.set(maxLimit);
        } else {
            target.set(val);
        }

        // The display text is always rewritten, even when no clamping took place.
        formatToField(target, displayTarget);
    }

    /**
     * Builds Discount message from ReceiptItem that has discount
     */
    public static Discount buildItemDiscount(ReceiptItem item) {
        Discount discount = new Discount();
        // The product's own discount applies per unit, and the linked discount receipt item's
        // quantity scales it when there is one.
        BigDecimal quantity = BigDecimal.ONE;
        if(item.getDiscountReceiptItem() != null){
            quantity = item.getDiscountReceiptItem().getQuantity();
        }

        if(item.product instanceof ProductModel) {
            ProductModel productModel = (ProductModel) item.product;
            // CEILING rounds up to whole cents, e.g. 0.333 × 3 = 0.999 becomes 1.00. For negative
            // amounts CEILING moves toward zero.
            discount.discount = productModel.discount.price.multiply(quantity).
                    setScale(2, RoundingMode.CEILING);
            discount.discount_type = "AD";
            discount.description = productModel.discount.description;
            discount.kiosk_product = productModel.discount.kioskProductId;
        }

        // This check is separate from the one above, so for a product matching both types these
        // values overwrite the ones already set.
        if(item.product instanceof DiscountModel) {
            discount.discount = item.product.price.multiply(item.getQuantity()).
                    setScale(2, RoundingMode.CEILING);
            discount.discount_type = "AD";
            discount.description = item.product.description;
            DiscountModel dm = (DiscountModel)item.product;
            discount.predefined_discount = dm.predefinedDiscount;
            discount.predefined_discount_name = dm.predefinedDiscountName;
            discount.predefined_discount_code = dm.predefinedDiscountCode;
            if (item.product instanceof ProductDiscountModel) {
                ProductDiscountModel pm = (ProductDiscountModel) dm;
                discount.kiosk_product = pm.kioskProductId;
            }

            // The PLU code of the product that triggered an automatic discount goes into the
            // message.
            if (item.autodiscountProduct != null) {
                discount.product_plu_code = item.autodiscountProduct.pluCode;
            }
        }
        return discount;
    }

    public static void vibrate(long length){
        Vibrator vibrator = (Vibrator) SolmioApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a VibrationEffect; older versions use the length-only call. The
        // length is in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(length, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(length);
        }
    }

    /**
     * Returns the stored installation UUID, or "None" when none is stored.
     */
    public static String getInstallationUuid(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty preference gives the literal string "None", not null.
        return sharedPref.getString("installation_uuid_key", "None");
    }

    /**
     * Returns the saved MAC address; otherwise reads it from the network interface
     * with the given name (the first interface when the name is null) and saves it.
     */
    public static String getMacAddress(Context context, String excludeInterface){
        try {
            String previousMac = SettingsPrefs.getMacAddress(context);
            // A saved non-empty MAC is returned without touching the network interfaces, and an
            // empty saved value counts as none.
            if(previousMac != null && !previousMac.equals("")){
                return previousMac;
            }
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // With a name given, only the interface whose name matches (ignoring case) is
                // read; with null, the first enumerated interface is used.
                if (excludeInterface != null && !intf.getName().equalsIgnoreCase(excludeInterface)){
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // An interface without a hardware address ends the search with "" instead of
                // trying the next one.
                if (mac==null){
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (int idx=0; idx<mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length()>0) {
                    // Drops the trailing colon, giving the form "AA:BB:…".
                    buf.deleteCharAt(buf.length()-1);
                }
                String mac_address = buf.toString();

                Logger.log("Mac address: %s", mac_address);
                // An empty address is returned but not saved, so the lookup runs again on the next
                // call.
                if (!mac_address.equals("")) {
                    // Save previous value
                    SettingsPrefs.setMacAddress(context, mac_address);
                }

                return mac_address;
            }
        } catch (Exception ex) { } // exceptions are ignored
        return "";
    }

    public static String readFile(String filepath) throws IOException {
        File fl = new File(filepath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = readStream(fin);
        // readStream has already closed the stream, and a second close of a FileInputStream has no
        // effect.
        fin.close();
        return ret;
    }

    public static void writeBuzzer(String msg){
        // Only runs when Build.MODEL equals that exact model string; on other devices nothing is
        // written.
        if (Build.MODEL.equals("CHD6800")) {
            try {
                FileOutputStream fout = new FileOutputStream("/dev/buzzer");
                try {
                    // The message bytes use the platform default charset, and write errors are
                    // printed and ignored.
                    fout.write(msg.getBytes());
                } finally {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static String saveLogoBitmap(Bitmap bitmapImage, Context context) {
        final String imageDir = "imageDir";
        final String imageName = "logo.png";
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // The directory is private to the app, and each call overwrites the same "logo.png" in it.
        File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);

        FileOutputStream fos = null;
        try {
            File mypath = new File(directory, imageName);
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // Returns the directory path, not the file path, so callers must append "logo.png".
            // The finally block closes the stream before this return completes.
            return directory.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a failure, so "" means the logo was not saved.
        return "";
    }
    /**
     * This method handles building new, correct number based on the old current
     * @return next order number to be printed, or -1 when order numbers are not used
     */
    public static int nextOrderNumber(Context context){
        // Use simple counter to iterate the counter number in each print
        SharedPreferences pref = context.getSharedPreferences("_solmio_app_settings", Context.MODE_PRIVATE);
        // The setting is checked before the counter is read, so when it is off the counter is
        // neither read nor changed.
        if(!SettingsPrefs.getUseOrderNumbersInReceipts(context)){
            return -1;  // No orderNumber
        }
        // The resource integer is both the value used when nothing is stored yet and the value to
        // reset to.
        int counter = context.getResources().getInteger(R.integer.order_number_default_key);
        int oldOrderNum = pref.getInt(context.getString(R.string.shared_pref_key_order_num_ctr), counter);
        int newOrderNum = oldOrderNum + 1;

        // The counter runs up to 999. A stored 999 would give 1000, so the resource default is
        // saved and returned instead.
        if (newOrderNum <= 999){
            counter = newOrderNum;
        }
        // Save value
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(context.getString(R.string.shared_pref_key_order_num_ctr), counter);
        // apply writes asynchronously, and the in-memory preferences already hold the new value
        // for the next call.
        editor.apply();

        return counter;
    }

    /**
     * Builds percentage discount message from ReceiptModel
     */
    public static Discount buildPercentageDiscount(ReceiptModel receipt){
        Discount disc = new Discount();
        // The total is rounded up to cents and then trailing zeros are stripped, e.g. 2.501 gives
        // 2.51 and 2.999 gives 3.
        disc.discount = receipt.totalPercentageDiscount.setScale(2, RoundingMode.CEILING).stripTrailingZeros();
        disc.discount_type = "AD";
        // Precondition: receipt.percentageDiscount must be set, since its product's description is
        // always read.
        disc.description = receipt.percentageDiscount.product.description;
        if (receipt.percentageDiscount.product instanceof PercentageDiscountModel) {
            PercentageDiscountModel pd = (PercentageDiscountModel) receipt.percentageDiscount.product;
            disc.predefined_discount = pd.predefinedDiscount;
            disc.predefined_discount_name = pd.predefinedDiscountName;
            disc.predefined_discount_code = pd.predefinedDiscountCode;
        }

        return disc;
    }

    /**
     * Returns the time passed since 00:00 in seconds, or in tenths of a second
     * when {@code returnSeconds} is false
     */
    public static int timeSinceMidnight(boolean returnSeconds){
        Calendar currCal = Calendar.getInstance();
        // Both calendars use the default time zone, and midCal keeps today's date with the time of
        // day cleared to midnight.
        Calendar midCal = Calendar.getInstance();
        midCal.set(Calendar.HOUR_OF_DAY, 0); //set hours to zero
        midCal.set(Calendar.MINUTE, 0); // set minutes to zero
        midCal.set(Calendar.SECOND, 0); //set seconds to zero
        midCal.set(Calendar.MILLISECOND, 0); //set millis to zero

        long currMillis = currCal.getTimeInMillis();
        long midnightMillis = midCal.getTimeInMillis();

        if(returnSeconds){
            // The cast applies to the difference before the integer division. A day is at most
            // 86,400,000 ms, so this fits in an int. At 01:00:00.5 this gives 3600 seconds, or
            // 36005 tenths in the other branch.
            return (int) (currMillis - midnightMillis) / 1000;
        } else {
            return (int) (currMillis - midnightMillis) / 100;
        }
    }

    public static fi.synemex.solmioqs.models.solmio.ReceiptItem toSolmioReceiptItem(ReceiptItem item, ProductModel productModel) {
        fi.synemex.solmioqs.models.solmio.ReceiptItem receiptItem = new fi.synemex.solmioqs.models.solmio.ReceiptItem();
        // Discounts start as an empty list for callers to fill. Id and VAT come from productModel,
        // while names, description and price come from the receipt item's product.
        receiptItem.discounts = new ArrayList<>();
        receiptItem.kiosk_product = productModel.id;
        receiptItem.name = item.product.name;
        receiptItem.short_name = item.product.shortName;
        receiptItem.description = item.product.description;
        receiptItem.quantity = item.getQuantity();
        receiptItem.unit_price = item.product.price;
        receiptItem.vat_rate = productModel.vatRate;
        receiptItem.note = item.getNote();  // Add note

        // Product groups are copied only for CustomProductModel; otherwise the field keeps the
        // value set by the constructor.
        if(productModel instanceof CustomProductModel) {
            CustomProductModel cpm = (CustomProductModel) productModel;
            receiptItem.product_groups = cpm.productGroups;
        }
        return receiptItem;
    }

    public static fi.synemex.solmioqs.models.solmio.ReceiptItem toSolmioReceiptItemFromOrder(OrderItemModel item, ProductModel productModel) {
        fi.synemex.solmioqs.models.solmio.ReceiptItem receiptItem = new fi.synemex.solmioqs.models.solmio.ReceiptItem();
        receiptItem.discounts = new ArrayList<>();
        receiptItem.kiosk_product = productModel.id;
        receiptItem.name = productModel.name;
        receiptItem.short_name = productModel.shortName;
        receiptItem.description = productModel.description;
        receiptItem.quantity = item.getQuantity();
        // Unlike toSolmioReceiptItem, the unit price comes from the order item, and all
        // descriptive fields come from productModel.
        receiptItem.unit_price = item.getUnitPrice();
        receiptItem.vat_rate = productModel.vatRate;
        receiptItem.note = item.getNote();  // Add note
        if(productModel instanceof CustomProductModel) {
            CustomProductModel cpm = (CustomProductModel) productModel;
            receiptItem.product_groups = cpm.productGroups;
        }
        return receiptItem;
    }
}
