/*
 * Carries a Clerk through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read, which must stay in step: identity key, id
 * flag, optional id, name, company, foreignId.
 */
package fi.synemex.solmioqs.models.zalrobex

public class `Clerk$$Parcelable` (private val clerk: Clerk) : android.os.Parcelable, org.parceler.ParcelWrapper<Clerk> {
  override fun getParcel(): Clerk{
    return clerk
  }
  override fun writeToParcel(parcel: android.os.Parcel, flags: Int){
    `Clerk$$Parcelable`.write(clerk, parcel, flags, org.parceler.IdentityCollection())
  }

   override fun describeContents(): Int {
    return 0
  }
  
  public companion object {
    @JvmField
    val CREATOR = object : android.os.Parcelable.Creator<`Clerk$$Parcelable`> {
      override fun createFromParcel(parcel: android.os.Parcel): `Clerk$$Parcelable`{
        return `Clerk$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`Clerk$$Parcelable`?> {
        return arrayOfNulls(size) 
      }
    }
    
    /**
     * A Clerk already written is only its identity int; a new one is followed by its fields.
     */
    @JvmStatic
    fun write(_bean: fi.synemex.solmioqs.models.zalrobex.Clerk, dest: android.os.Parcel, flags: Int, _context: org.parceler.IdentityCollection) {
      // The check below treats -1 as a Clerk not yet written in this pass.
      val _beanIdentity = _context.getKey(_bean)
      if (_beanIdentity != -1) {
        dest.writeInt(_beanIdentity)
        return
      }
      dest.writeInt(_context.put(_bean))
      // The nullable id uses a flag: id 5 writes 1 and then 5, while a null id writes only -1.
      if (_bean.id == null) {
        dest.writeInt(-1)
      } else {
        dest.writeInt(1)
        dest.writeInt(_bean.id)
      }
      dest.writeString(_bean.name)
      dest.writeInt(_bean.company)
      dest.writeString(_bean.foreignId)
    }
    
    @JvmStatic
    fun read(parcel: android.os.Parcel, _context: org.parceler.IdentityCollection): fi.synemex.solmioqs.models.zalrobex.Clerk {
      val _parcel_beanId = parcel.readInt()
      // A known key is a back-reference; a reserved key is still being built, so returning it
      // would loop.
      if (_context.containsKey(_parcel_beanId)) {
        if (_context.isReserved(_parcel_beanId)) {
          throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          
        } else {
          return _context.get(_parcel_beanId) as fi.synemex.solmioqs.models.zalrobex.Clerk
        }
      }
      val _parcel_bean_Future = _context.reserve()
      // Argument order must mirror write: a negative flag gives a null id without reading further,
      // otherwise the next int is the id.
      val _parcel_bean = fi.synemex.solmioqs.models.zalrobex.Clerk(if (parcel.readInt() < 0) null else parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
      _context.put(_parcel_bean_Future, _parcel_bean)
      // Stores the Clerk under its parcel key so that later back-references to it resolve.
      _context.put(_parcel_beanId, _parcel_bean)
      return _parcel_bean
    }
  }
}
