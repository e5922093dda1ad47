/*
 * Holds one DPElement record as a Realm model, made of eleven scalar fields and a RealmList of
 * RegistrationDataElement entries. Each public getter and setter delegates to a matching realmGet$
 * or realmSet$ method instead of touching the field. On a plain instance those methods simply read
 * or write the field. Because every access funnels through that pair, a RealmObjectProxy subclass
 * that overrides them can redirect reads and writes without the public accessors changing.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pl_sytarix_commonmobilereader_Realm_Models_DPElementRealmProxyInterface;

public class DPElement extends RealmObject
        implements pl_sytarix_commonmobilereader_Realm_Models_DPElementRealmProxyInterface {
    private String name;
    private String value;
    private String unit;
    private String information;
    /**
     * Kept as an int, unlike value and unit, which are Strings; on a new plain object it is 0
     * until setExpression is called.
     */
    private int expression;
    private String bytecode;
    private String description;
    /**
     * The setter does no range check, so negative numbers are stored as given; the field defaults
     * to 0.
     */
    private int index;
    /**
     * The three flags start as false. Their getters keep the is prefix while their setters drop
     * it, yet each pair reaches the realmGet$/realmSet$ methods named after the field, such as
     * realmSet$isCurrentData.
     */
    private boolean isCurrentData;
    private boolean isRegisteredParameter;
    private boolean isIncrementValue;

    /**
     * Null on a plain new object, so getRegistrationDataElements returns null until a list is
     * assigned through the setter; callers must check before iterating.
     */
    private RealmList<RegistrationDataElement> registrationDataElements;

    /**
     * On a plain instance the check below fails, and every field keeps its Java default: null, 0
     * or false.
     */
    public DPElement(){
        // Managed proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public int getExpression() {
        return realmGet$expression();
    }

    public void setExpression(int expression) {
        realmSet$expression(expression);
    }

    public String getBytecode() {
        return realmGet$bytecode();
    }

    public void setBytecode(String bytecode) {
        realmSet$bytecode(bytecode);
    }

    public String getInformation() {
        return realmGet$information();
    }

    public void setInformation(String information) {
        realmSet$information(information);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public boolean isCurrentData() {
        return realmGet$isCurrentData();
    }

    public void setCurrentData(boolean currentData) {
        realmSet$isCurrentData(currentData);
    }

    public boolean isRegisteredParameter() {
        return realmGet$isRegisteredParameter();
    }

    public void setRegisteredParameter(boolean registeredParameter) {
        realmSet$isRegisteredParameter(registeredParameter);
    }

    public boolean isIncrementValue() {
        return realmGet$isIncrementValue();
    }

    public void setIncrementValue(boolean incrementValue) {
        realmSet$isIncrementValue(incrementValue);
    }

    /**
     * On a plain instance this hands back the very list held in the field, so adding to it changes
     * this record's list directly rather than a copy.
     */
    public RealmList<RegistrationDataElement> getRegistrationDataElements() {
        return realmGet$registrationDataElements();
    }

    /**
     * Replaces the whole list reference; the previously held list is neither merged nor cleared.
     */
    public void setRegistrationDataElements(RealmList<RegistrationDataElement> registrationDataElements) {
        realmSet$registrationDataElements(registrationDataElements);
    }

    /**
     * The realmGet$ methods below are the only places that read the fields directly; here each
     * just returns its field.
     */
    @Override
    public String realmGet$bytecode() {
        return bytecode;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$expression() {
        return expression;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public String realmGet$information() {
        return information;
    }

    @Override
    public boolean realmGet$isCurrentData() {
        return isCurrentData;
    }

    @Override
    public boolean realmGet$isIncrementValue() {
        return isIncrementValue;
    }

    @Override
    public boolean realmGet$isRegisteredParameter() {
        return isRegisteredParameter;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * Declared with a raw RealmList to match the interface, while the typed public getter narrows
     * it to RealmList<RegistrationDataElement> by unchecked conversion.
     */
    @Override
    public RealmList realmGet$registrationDataElements() {
        return registrationDataElements;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    /**
     * The realmSet$ methods are the only direct writers, and none validates or trims its argument,
     * so null or empty strings are stored as given.
     */
    @Override
    public void realmSet$bytecode(String bytecode) {
        this.bytecode = bytecode;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$expression(int expression) {
        this.expression = expression;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$information(String information) {
        this.information = information;
    }

    @Override
    public void realmSet$isCurrentData(boolean isCurrentData) {
        this.isCurrentData = isCurrentData;
    }

    @Override
    public void realmSet$isIncrementValue(boolean isIncrementValue) {
        this.isIncrementValue = isIncrementValue;
    }

    @Override
    public void realmSet$isRegisteredParameter(boolean isRegisteredParameter) {
        this.isRegisteredParameter = isRegisteredParameter;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$registrationDataElements(RealmList registrationDataElements) {
        this.registrationDataElements = registrationDataElements;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
