/*
 * Names a group of Gazmodem records as a Realm model keyed by a long pk. Public accessors forward
 * to realmGet$/realmSet$ methods that read or write the private fields. pk has no public setter
 * and is assigned only through realmSet$pk.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_GroupsRealmProxyInterface;

public class Groups extends RealmObject implements pl_sytarix_commonmobilereader_Realm_Models_GroupsRealmProxyInterface {
    @PrimaryKey
    private long pk;
    private String name;
    /**
     * A list of references to Gazmodem objects; it is null on a fresh object until setGazmodems or
     * realmSet$gazmodems assigns a list.
     */
    private RealmList<Gazmodem> gazmodems;

    public Groups(){
        // Managed proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getPk() {
        return realmGet$pk();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<Gazmodem> getGazmodems() {
        return realmGet$gazmodems();
    }

    /**
     * Replaces the whole list reference, so two Groups objects given the same RealmList instance
     * would see each other's changes.
     */
    public void setGazmodems(RealmList<Gazmodem> gazmodems) {
        realmSet$gazmodems(gazmodems);
    }

    @Override
    public RealmList realmGet$gazmodems() {
        return gazmodems;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$pk() {
        return pk;
    }

    @Override
    public void realmSet$gazmodems(RealmList gazmodems) {
        this.gazmodems = gazmodems;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pk(long pk) {
        this.pk = pk;
    }
}
