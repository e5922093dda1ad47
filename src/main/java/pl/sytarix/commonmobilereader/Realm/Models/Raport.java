/*
 * Stores readingTime, plus a last Date and a last int index for each of two sides named InDatabase
 * and InGM, as one Realm object. Public getters and setters delegate to realmGet$/realmSet$
 * methods, which read or assign the private fields. A managed Realm proxy can therefore supply the
 * storage, while an unmanaged instance keeps the values in memory.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_RaportRealmProxyInterface;

import java.util.Date;

public class Raport extends RealmObject implements pl_sytarix_commonmobilereader_Realm_Models_RaportRealmProxyInterface {

    /**
     * Date fields hold the very reference passed to the setter, not a copy. On an unmanaged
     * instance, mutating that Date afterwards changes what the getter returns. Null is accepted.
     */
    private Date readingTime;

    private Date lastDateInDatabase;
    private Date lastDateInGM;
    /**
     * Both indexes are 0 on a new unmanaged instance, so 0 cannot be told apart from never set.
     * Any int, including negatives, is stored unchanged.
     */
    private int lastIndexInDatabase;
    private int lastIndexInGM;


    public Raport() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public Date getReadingTime() {
        return realmGet$readingTime();
    }

    public void setReadingTime(Date readingTime) {
        realmSet$readingTime(readingTime);
    }

    public Date getLastDateInDatabase() {
        return realmGet$lastDateInDatabase();
    }

    public void setLastDateInDatabase(Date lastDateInDatabase) {
        realmSet$lastDateInDatabase(lastDateInDatabase);
    }

    public Date getLastDateInGM() {
        return realmGet$lastDateInGM();
    }

    public void setLastDateInGM(Date lastDateInGM) {
        realmSet$lastDateInGM(lastDateInGM);
    }

    public int getLastIndexInDatabase() {
        return realmGet$lastIndexInDatabase();
    }

    public void setLastIndexInDatabase(int lastIndexInDatabase) {
        realmSet$lastIndexInDatabase(lastIndexInDatabase);
    }

    public int getLastIndexInGM() {
        return realmGet$lastIndexInGM();
    }

    public void setLastIndexInGM(int lastIndexInGM) {
        realmSet$lastIndexInGM(lastIndexInGM);
    }

    /**
     * These are plain field reads and writes. The public accessors route through them so that a
     * generated proxy override takes effect.
     */
    @Override
    public Date realmGet$lastDateInDatabase() {
        return lastDateInDatabase;
    }

    @Override
    public Date realmGet$lastDateInGM() {
        return lastDateInGM;
    }

    @Override
    public int realmGet$lastIndexInDatabase() {
        return lastIndexInDatabase;
    }

    @Override
    public int realmGet$lastIndexInGM() {
        return lastIndexInGM;
    }

    @Override
    public Date realmGet$readingTime() {
        return readingTime;
    }

    @Override
    public void realmSet$lastDateInDatabase(Date lastDateInDatabase) {
        this.lastDateInDatabase = lastDateInDatabase;
    }

    @Override
    public void realmSet$lastDateInGM(Date lastDateInGM) {
        this.lastDateInGM = lastDateInGM;
    }

    @Override
    public void realmSet$lastIndexInDatabase(int lastIndexInDatabase) {
        this.lastIndexInDatabase = lastIndexInDatabase;
    }

    @Override
    public void realmSet$lastIndexInGM(int lastIndexInGM) {
        this.lastIndexInGM = lastIndexInGM;
    }

    @Override
    public void realmSet$readingTime(Date readingTime) {
        this.readingTime = readingTime;
    }
}
