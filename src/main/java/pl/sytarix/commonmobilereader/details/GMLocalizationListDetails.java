/*
 * Holds one list entry: its address, IP, port, label, GPS coordinates, distance, group, connection
 * type and last reading time, plus two UI flags. Each static comparator sorts entries by one
 * field. Most of them parse or compare the field directly and throw if it is null or malformed,
 * while COMPARE_BY_DISTANCE swallows errors and treats the pair as equal. getDistanceFromPosition
 * and getDistance read and write the same field.
 */
package pl.sytarix.commonmobilereader.details;

import java.util.Comparator;

public class GMLocalizationListDetails {
	
	private int id;
	private String gmAddress;
	private String ip;
	private String port;
	private String label;
	private String gpsLongCoordinates;
	private String gpsLatCoordinates;
	private String distance;
	private String groupName;
	private boolean showButtons;
	private String connectionType;
	/**
	 * Boxed and null until setLastReadingTime runs. getLastReadingTime unboxes it, so both that
	 * getter and COMPARE_BY_LAST_READING_TIME need a value set first.
	 */
	private Long lastReadingTime;

	private boolean isChecked = false;

	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public String getDistanceFromPosition(){
		return distance;
	}
	
	public void setDistanceFromPosition(String string){
		distance=string;
	}

	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getGmAddress() {
		return gmAddress;
	}
	public void setGmAddress(String gmAdress) {
		this.gmAddress = gmAdress;
	}
	
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getGpsLongCoordinates() {
		return gpsLongCoordinates;
	}
	public void setGpsLongCoordinates(String gpsLongCoordinates) {
		this.gpsLongCoordinates = gpsLongCoordinates;
	}
	
	public String getGpsLatCoordinates() {
		return gpsLatCoordinates;
	}
	public void setGpsLatCoordinates(String gpsLatCoordinates) {
		this.gpsLatCoordinates = gpsLatCoordinates;
	}
	
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public boolean isShowButtons() {
		return showButtons;
	}

	public void setShowButtons(boolean showButtons) {
		this.showButtons = showButtons;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_ADDRES_GM = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			// Addresses compare as integers, so "9" sorts before "10". Non-numeric or null text
			// throws NumberFormatException, and ports below are handled the same way.
			return Integer.valueOf(one.gmAddress).compareTo(Integer.valueOf(other.gmAddress));
		}
	};

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_PORT = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			return Integer.valueOf(one.port).compareTo(Integer.valueOf(other.port));
		}
	};

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_IP = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			String[] ips = one.ip.split("\\.");
			String updatedIp1 = String.format("%3s.%3s.%3s.%3s", ips[0], ips[1], ips[2], ips[3]);
			ips = other.ip.split("\\.");
			String updatedIp2 = String.format("%3s.%3s.%3s.%3s", ips[0], ips[1], ips[2], ips[3]);
			return updatedIp1.compareTo(updatedIp2);
		}
	};

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_NAME = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			// This is plain String order, so it is case-sensitive: "Zeta" sorts before "alpha".
			return one.label.compareTo(other.label);
		}
	};

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_GROUP = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			return one.groupName.compareTo(other.groupName);
		}
	};

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_LAST_READING_TIME = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			return one.lastReadingTime.compareTo(other.lastReadingTime);
		}
	};

	public static Comparator<GMLocalizationListDetails> COMPARE_BY_DISTANCE = new Comparator<GMLocalizationListDetails>() {
		@Override
		public int compare(GMLocalizationListDetails one, GMLocalizationListDetails other) {
			int x = 0;
			try {
				// Only the text before the first dot is compared, so "12.7" and "12.1" count as
				// equal. On any exception the stack trace is printed and 0 is returned.
				x = Double.valueOf(one.distance.split("\\.")[0]).compareTo(Double.valueOf(other.distance.split("\\.")[0]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return x;
		}
	};

	public long getLastReadingTime() {
		return lastReadingTime;
	}

	public void setLastReadingTime(long lastReadingTime) {
		this.lastReadingTime = lastReadingTime;
	}
}
