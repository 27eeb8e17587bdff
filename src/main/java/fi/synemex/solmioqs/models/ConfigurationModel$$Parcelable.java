/*
 * Converts a ConfigurationModel to and from an Android Parcel as an unlabelled sequence of ints
 * and strings, and wraps the model so it can be passed wherever a Parcelable is expected. The
 * parcel carries no field names, so read must consume values in exactly the order write produced
 * them, and any field added to one method must be added at the same position in the other. One
 * IdentityCollection is threaded through the whole write or read, including the nested PosMessage,
 * Company, PredefinedDiscountModel, Clerk, PaymentTerminalModel and KioskModel writers and
 * readers, so an instance reached twice is stored once and restored as one shared object.
 * ProductBundle and PriceRule elements instead go through the platform's writeParcelable and
 * readParcelable, outside that shared context.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ConfigurationModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped model, set only by the constructor; writeToParcel serialises it and getParcel
     * hands it back after a round trip.
     */
    private fi.synemex.solmioqs.models.ConfigurationModel configurationModel$$0;

    public ConfigurationModel$$Parcelable(fi.synemex.solmioqs.models.ConfigurationModel configurationModel$$2) {
        configurationModel$$0 = configurationModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write creates a new IdentityCollection, and createFromParcel does the same for reads.
        write(configurationModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The first int is getKey(model). If that int is anything other than -1, it is the only thing
     * written for this model. Otherwise the int from put(model) is written and all fields follow it.
     */
    public static void write(fi.synemex.solmioqs.models.ConfigurationModel configurationModel$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection parcelContext$$0) {
        // A model already written earlier in this same parcel yields its earlier id here, so a
        // second reference to the same instance costs one int instead of a full copy.
        int id$$0 = parcelContext$$0 .getKey(configurationModel$$1);
        if (id$$0 != -1) {
            parcel$$1 .writeInt(id$$0);
        } else {
            // The model is registered before its fields are written, so a nested object that
            // points back to it is written as an id and not written again.
            parcel$$1 .writeInt(parcelContext$$0 .put(configurationModel$$1));
            parcel$$1 .writeString(configurationModel$$1.vivawalletISVClientSecret);
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel$$1 .writeInt(configurationModel$$1.useChangeCalculator ? 1 : 0);
            parcel$$1 .writeString(configurationModel$$1.customerDisplayMedia);
            parcel$$1 .writeString(configurationModel$$1.posMode);
            parcel$$1 .writeInt(configurationModel$$1.useCounterTransactions ? 1 : 0);
            parcel$$1 .writeString(configurationModel$$1.databaseKey);
            parcel$$1 .writeInt(configurationModel$$1.hiluEnabled ? 1 : 0);
            parcel$$1 .writeInt(configurationModel$$1.custobarIsActive ? 1 : 0);
            // A null list is written as -1 and an empty list as 0, so read can restore null and
            // empty as different values; for example, an empty list comes back as an empty
            // ArrayList, not as null.
            if (configurationModel$$1.productBundles == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(configurationModel$$1.productBundles.size());
                for (fi.synemex.solmioqs.models.product_bundles.ProductBundle productBundle$$3 : configurationModel$$1.productBundles) {
                    // writeParcelable writes the element's class name and lets the element write
                    // itself, without this method's parcelContext, so a bundle shared with other
                    // objects is copied, not deduplicated.
                    parcel$$1 .writeParcelable(((fi.synemex.solmioqs.models.product_bundles.ProductBundle) productBundle$$3), flags$$0);
                }
            }
            if (configurationModel$$1.mPosMessages == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(configurationModel$$1.mPosMessages.size());
                for (fi.synemex.solmioqs.models.pos_message.PosMessage posMessage$$3 : configurationModel$$1.mPosMessages) {
                    // Passing parcelContext on lets a PosMessage that was already written
                    // elsewhere in this parcel be stored as its id.
                    fi.synemex.solmioqs.models.pos_message.PosMessage$$Parcelable.write(posMessage$$3, parcel$$1, flags$$0, parcelContext$$0);
                }
            }
            parcel$$1 .writeString(configurationModel$$1.paymentProcessorMID);
            parcel$$1 .writeString(configurationModel$$1.vivawalletISVClientId);
            // Company, PaymentTerminalModel and KioskModel are written in place by their own
            // static writers, sharing the same identity context.
            fi.synemex.solmioqs.models.solmio.Company$$Parcelable.write(configurationModel$$1.company, parcel$$1, flags$$0, parcelContext$$0);
            parcel$$1 .writeInt(configurationModel$$1.id);
            parcel$$1 .writeString(configurationModel$$1.customerDisplayColorCode);
            parcel$$1 .writeString(configurationModel$$1.vivawalletISVMerchantId);
            parcel$$1 .writeString(configurationModel$$1.customerDisplayMediaSecondary);
            parcel$$1 .writeInt(configurationModel$$1.printMerchantReceipt ? 1 : 0);
            parcel$$1 .writeString(configurationModel$$1.currencySymbol);
            parcel$$1 .writeInt(configurationModel$$1.allowVoucherScanner ? 1 : 0);
            if (configurationModel$$1.mDiscountModels == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(configurationModel$$1.mDiscountModels.size());
                for (fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel predefinedDiscountModel$$3 : configurationModel$$1.mDiscountModels) {
                    fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel$$Parcelable.write(predefinedDiscountModel$$3, parcel$$1, flags$$0, parcelContext$$0);
                }
            }
            if (configurationModel$$1.clerks == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(configurationModel$$1.clerks.size());
                for (fi.synemex.solmioqs.models.zalrobex.Clerk clerk$$3 : configurationModel$$1.clerks) {
                    fi.synemex.solmioqs.models.zalrobex.Clerk$$Parcelable.write(clerk$$3, parcel$$1, flags$$0, parcelContext$$0);
                }
            }
            if (configurationModel$$1.mobilePayBeacons == null) {
                parcel$$1 .writeInt(-1);
            } else {
                // Arrays use the same length-or-minus-one prefix as the lists; a null element is
                // written as a null string and read back as null.
                parcel$$1 .writeInt(configurationModel$$1.mobilePayBeacons.length);
                for (java.lang.String s$$3 : configurationModel$$1.mobilePayBeacons) {
                    parcel$$1 .writeString(s$$3);
                }
            }
            parcel$$1 .writeString(configurationModel$$1.mobilePayPosId);
            parcel$$1 .writeString(configurationModel$$1.macAddress);
            fi.synemex.solmioqs.models.PaymentTerminalModel$$Parcelable.write(configurationModel$$1.paymentTerminal, parcel$$1, flags$$0, parcelContext$$0);
            parcel$$1 .writeString(configurationModel$$1.name);
            parcel$$1 .writeInt(configurationModel$$1.startOfDayHour);
            fi.synemex.solmioqs.models.KioskModel$$Parcelable.write(configurationModel$$1.kiosk, parcel$$1, flags$$0, parcelContext$$0);
            parcel$$1 .writeString(configurationModel$$1.currencyCode);
            if (configurationModel$$1.priceRules == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(configurationModel$$1.priceRules.size());
                for (fi.synemex.solmioqs.models.PriceRule priceRule$$3 : configurationModel$$1.priceRules) {
                    parcel$$1 .writeParcelable(((fi.synemex.solmioqs.models.PriceRule) priceRule$$3), flags$$0);
                }
            }
            parcel$$1 .writeInt(configurationModel$$1.loggingLevel);
            // private field, read reflectively
            parcel$$1 .writeInt(((java.lang.Boolean) InjectionUtil.getField(boolean.class, fi.synemex.solmioqs.models.ConfigurationModel.class, configurationModel$$1, "useIndividualReceiptLines")).booleanValue() ? 1 : 0);
            parcel$$1 .writeInt(configurationModel$$1.noDoubleDiscounts ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return  0;
    }

    @Override
    public fi.synemex.solmioqs.models.ConfigurationModel getParcel() {
        return configurationModel$$0;
    }

    /**
     * Android requires this static CREATOR to rebuild the wrapper from a parcel. Each call starts
     * with a new IdentityCollection.
     */
    public static final Parcelable.Creator<ConfigurationModel$$Parcelable> CREATOR = new Creator<ConfigurationModel$$Parcelable>() {


        @Override
        public fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // Each top-level restore gets a fresh identity context, so ids from one parcel never
            // resolve against objects from another.
            return new fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable[] newArray(int size) {
            // The array starts full of nulls; the platform fills it when reading arrays of this
            // Parcelable type.
            return new fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Mirrors write by reading the leading int first. If containsKey(id) is true, no fields follow for this
     * model and the instance comes from get(id). If isReserved(id) is also true, ParcelerRuntimeException is thrown instead.
     */
    public static fi.synemex.solmioqs.models.ConfigurationModel read(android.os.Parcel parcel$$3, IdentityCollection parcelContext$$1) {
        // This int is either the id of an instance already restored from this parcel or the id of
        // a model whose fields follow, matching the first int that write emits.
        int id$$1 = parcel$$3 .readInt();
        if (parcelContext$$1 .containsKey(id$$1)) {
            if (parcelContext$$1 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.ConfigurationModel) parcelContext$$1 .get(id$$1));
        }
        int reservation$$1 = parcelContext$$1 .reserve();
        // Uses the no-argument constructor, so neither the kiosk constructor nor
        // setMobilePayBeacons runs on restore. The static MobilePay, Cyrazo and Viva holders keep
        // whatever values they already had.
        fi.synemex.solmioqs.models.ConfigurationModel configurationModel$$3 = new fi.synemex.solmioqs.models.ConfigurationModel();
        // Registering the still-empty model before any field is read means a nested object that
        // refers back to it gets this instance, partly filled, rather than tripping the
        // instance-loop check.
        parcelContext$$1 .put(reservation$$1, configurationModel$$3);
        configurationModel$$3.vivawalletISVClientSecret = parcel$$3 .readString();
        configurationModel$$3.useChangeCalculator = parcel$$3 .readInt() == 1;
        configurationModel$$3.customerDisplayMedia = parcel$$3 .readString();
        configurationModel$$3.posMode = parcel$$3 .readString();
        configurationModel$$3.useCounterTransactions = parcel$$3 .readInt() == 1;
        configurationModel$$3.databaseKey = parcel$$3 .readString();
        configurationModel$$3.hiluEnabled = parcel$$3 .readInt() == 1;
        configurationModel$$3.custobarIsActive = parcel$$3 .readInt() == 1;
        // A negative count means the list was null when written; the loop below reads exactly that
        // many elements.
        int int$$1 = parcel$$3 .readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.product_bundles.ProductBundle> list$$0;
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<fi.synemex.solmioqs.models.product_bundles.ProductBundle>(int$$1);
            for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                // This class's class loader is used to locate the element class named in the
                // parcel, mirroring the writeParcelable call in write.
                list$$0 .add(((fi.synemex.solmioqs.models.product_bundles.ProductBundle) parcel$$3 .readParcelable((fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable.class.getClassLoader()))));
            }
        }
        configurationModel$$3.productBundles = list$$0;
        int int$$3 = parcel$$3 .readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.pos_message.PosMessage> list$$1;
        if (int$$3 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<fi.synemex.solmioqs.models.pos_message.PosMessage>(int$$3);
            for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
                // Nested readers share parcelContext, so a PosMessage that appeared earlier in the
                // parcel comes back as that same object.
                list$$1 .add(fi.synemex.solmioqs.models.pos_message.PosMessage$$Parcelable.read(parcel$$3, parcelContext$$1));
            }
        }
        configurationModel$$3.mPosMessages = list$$1;
        configurationModel$$3.paymentProcessorMID = parcel$$3 .readString();
        configurationModel$$3.vivawalletISVClientId = parcel$$3 .readString();
        // Company, PaymentTerminalModel and KioskModel are restored in the same positions where
        // write placed them.
        configurationModel$$3.company = fi.synemex.solmioqs.models.solmio.Company$$Parcelable.read(parcel$$3, parcelContext$$1);
        configurationModel$$3.id = parcel$$3 .readInt();
        configurationModel$$3.customerDisplayColorCode = parcel$$3 .readString();
        configurationModel$$3.vivawalletISVMerchantId = parcel$$3 .readString();
        configurationModel$$3.customerDisplayMediaSecondary = parcel$$3 .readString();
        configurationModel$$3.printMerchantReceipt = parcel$$3 .readInt() == 1;
        configurationModel$$3.currencySymbol = parcel$$3 .readString();
        configurationModel$$3.allowVoucherScanner = parcel$$3 .readInt() == 1;
        int int$$5 = parcel$$3 .readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel> list$$2;
        if (int$$5 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel>(int$$5);
            for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
                list$$2 .add(fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel$$Parcelable.read(parcel$$3, parcelContext$$1));
            }
        }
        configurationModel$$3.mDiscountModels = list$$2;
        int int$$7 = parcel$$3 .readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.zalrobex.Clerk> list$$3;
        if (int$$7 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<fi.synemex.solmioqs.models.zalrobex.Clerk>(int$$7);
            for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
                list$$3 .add(fi.synemex.solmioqs.models.zalrobex.Clerk$$Parcelable.read(parcel$$3, parcelContext$$1));
            }
        }
        configurationModel$$3.clerks = list$$3;
        int int$$9 = parcel$$3 .readInt();
        java.lang.String[] string$$1;
        // Same convention as the lists: minus one becomes a null array, zero an empty one.
        if (int$$9 < 0) {
            string$$1 = null;
        } else {
            string$$1 = new java.lang.String[int$$9];
            for (int int$$10 = 0; int$$10 < int$$9; int$$10++) {
                string$$1 [int$$10] = parcel$$3 .readString();
            }
        }
        configurationModel$$3.mobilePayBeacons = string$$1;
        configurationModel$$3.mobilePayPosId = parcel$$3 .readString();
        configurationModel$$3.macAddress = parcel$$3 .readString();
        configurationModel$$3.paymentTerminal = fi.synemex.solmioqs.models.PaymentTerminalModel$$Parcelable.read(parcel$$3, parcelContext$$1);
        configurationModel$$3.name = parcel$$3 .readString();
        configurationModel$$3.startOfDayHour = parcel$$3 .readInt();
        configurationModel$$3.kiosk = fi.synemex.solmioqs.models.KioskModel$$Parcelable.read(parcel$$3, parcelContext$$1);
        configurationModel$$3.currencyCode = parcel$$3 .readString();
        int int$$11 = parcel$$3 .readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.PriceRule> list$$4;
        if (int$$11 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new java.util.ArrayList<fi.synemex.solmioqs.models.PriceRule>(int$$11);
            for (int int$$12 = 0; int$$12 < int$$11; int$$12++) {
                // PriceRule elements are resolved with the same class loader as the product
                // bundles.
                list$$4 .add(((fi.synemex.solmioqs.models.PriceRule) parcel$$3 .readParcelable((fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable.class.getClassLoader()))));
            }
        }
        configurationModel$$3.priceRules = list$$4;
        configurationModel$$3.loggingLevel = parcel$$3 .readInt();
        // private field, set reflectively
        InjectionUtil.setField(fi.synemex.solmioqs.models.ConfigurationModel.class, configurationModel$$3, "useIndividualReceiptLines", parcel$$3 .readInt() == 1);
        configurationModel$$3.noDoubleDiscounts = parcel$$3 .readInt() == 1;
        // Binds the id read from the parcel to the finished model, so later occurrences of that id
        // in this parcel resolve through get to this instance.
        parcelContext$$1 .put(id$$1, configurationModel$$3);
        return configurationModel$$3;
    }


}
