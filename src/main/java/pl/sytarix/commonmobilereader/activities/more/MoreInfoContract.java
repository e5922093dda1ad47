/*
 * Contract between MoreInfoActivity, which implements View, and the Presenter side. The presenter
 * loads the gazmodem, changes its position, runs the MAC, CSV and data-removal work, and answers
 * map and data queries. View lets it fill the screen, drive one progress dialog and open the other
 * screens.
 */
package pl.sytarix.commonmobilereader.activities.more;

import com.google.android.gms.maps.model.LatLng;

import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;

public interface MoreInfoContract {
    interface Presenter {
        void loadGazmodem(int gazmodemId);

        void changeGazmodemPosition(int gazmodemId, double latitude, double longitude);

        void saveMacFiles();

        void generateCSV();

        void sendMacFiles();

        void removeAllRegistrationData(int gazmodemId);

        void deleteMacFiles();

        void regenerateMacFiles();

        void changeGazmodemGroup();

        /**
         * The parameter is named address, but MoreInfoActivity passes its gazmodemId.
         */
        boolean isAnyChartData(int address);

        String getGazmodemOwnName();

        String getGazmodemIP();

        String getGazmodemPort();

        /**
         * MoreInfoActivity.fillMap treats 0.0 from either coordinate getter as no stored position.
         */
        double getGazmodemLat();

        double getGazmodemLon();

        String getMacFilePath();
    }

    interface View {
        void setView(Gazmodem gazmodem);

        /**
         * In MoreInfoActivity this creates the progress dialog that the set, update and close
         * methods below reuse, so it must be called first.
         */
        void showDownloadDialog(boolean isShowSecondBar);

        void setSaveMacDataDialog();

        void setRemoveMacDataDialog();

        void setRemovingOldDataDialog();

        void checkIfDeleteAllRegistrationData();

        void setMaxFirstProgressDownloadDialog(int count);

        void updateFirstProgressDownloadDialog(int counter);

        void updateDialogMessgae(String message);

        void showSendMacFiles(String mPath);

        void showEndRemovingToast();

        void closeDownloadDialog();

        void initMap();

        void fillMap();

        void createChangePositionDialog(LatLng latLng);

        void showDP();

        void showZD();

        void showKWDB();

        void showRegistrationData();

        void showCurrentData();

        void showCountersData();

        void showEvents();

        void showLastReadRaport();

        void showChartData();

        void edit();
    }
}
