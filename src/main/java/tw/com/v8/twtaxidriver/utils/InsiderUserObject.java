/*
 * Keeps one shared wrapper around the Insider SDK's current user for a driver. Building it copies
 * driver fields into the user profile and logs in with email, phone and account identifiers. The
 * other methods set custom attributes or tag events. Calling logout ends the session and clears
 * the shared instance, so the next get builds a fresh one.
 */
package tw.com.v8.twtaxidriver.utils;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderGender;
import com.useinsider.insider.InsiderIdentifiers;
import com.useinsider.insider.InsiderUser;

import java.util.Date;
import java.util.Objects;

import tw.com.v8.twtaxidriver.model.Driver;

public class InsiderUserObject {

    /**
     * Volatile so the double-checked lock in get never hands another thread a partly built
     * instance.
     */
    private static volatile InsiderUserObject instance = null;
    public InsiderGender gender;
    public Date birthday = null;
    public int age = 0;
    public String name;
    public String uuid;
    public String phone_number;
    public String email = "";
    public boolean email_optin = true;
    public boolean sms_optin = true;
    public String language = "繁體中文";
    /**
     * Read as the instance is built, before the constructor body runs, so every method acts on the
     * user that was current at that moment.
     */
    InsiderUser insiderUser = Insider.Instance.getCurrentUser();
    InsiderIdentifiers identifiers;

    private InsiderUserObject(Driver driver) {
        // The account needs at least two characters; a second character of '1' gives MALE and any
        // other gives FEMALE.
        gender = driver.getAccount().charAt(1) == '1' ? InsiderGender.MALE : InsiderGender.FEMALE;
        name = driver.getName();
        // Drops the first character, so "0912345678" becomes "+886912345678"; an empty phone
        // throws.
        phone_number = "+886" + driver.getPhone().substring(1);
        uuid = driver.getAccount();

        insiderUser.setGender(gender)
                .setBirthday(birthday)
                .setName(name)
                .setAge(age)
                .setEmailOptin(email_optin)
                .setSMSOptin(sms_optin)
                .setLanguage(language);

        identifiers = new InsiderIdentifiers();
        identifiers.addEmail(email);
        identifiers.addPhoneNumber(phone_number);
        identifiers.addUserID(uuid);
        insiderUser.login(identifiers);
    }

    /**
     * Only the first call, or the first after logout, builds the instance and logs in; later calls
     * return it and ignore their driver argument.
     */
    public static InsiderUserObject get(Driver driver) {
        if (instance == null) {
            synchronized (InsiderUserObject.class) {
                // Checked again under the lock so two racing first calls build only one instance.
                if (instance == null) {
                    instance = new InsiderUserObject(driver);
                }
            }
        }
        return instance;
    }

    public void tripStarted(String carStatus) {
        insiderUser.setCustomAttributeWithString("car_status", carStatus);
    }

    public void organization(String carGroup) {
        insiderUser.setCustomAttributeWithString("organization", carGroup);
    }

    public void branch(String branch) {
        insiderUser.setCustomAttributeWithString("branch", branch);
    }

    public void carGroup(String[] carGroup) {
        insiderUser.setCustomAttributeWithArray("car_group", carGroup);
    }

    public void carType(String carType) {
        insiderUser.setCustomAttributeWithString("car_type", carType);
    }

    public void riderNoShow() {
        Insider.Instance.tagEvent("rider_no_show").build();
    }

    public void riderCancel() {
        Insider.Instance.tagEvent("rider_cancel").build();
    }

    public void logout() {
        insiderUser.logout();
        synchronized (InsiderUserObject.class) {
            // Clears the shared reference only if it still points here, so logging out a stale
            // object leaves a newer login in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
