/*
 * Declares the example's concrete JPA entities: one subclass per generic base entity, with type
 * arguments tying them to each other, plus AccDoor, which has no base class. The Hibernate
 * configuration in AccConfig maps them all.
 */
package com.zk.bll.example;

import com.zk.bll.entity.AuxIn;
import com.zk.bll.entity.Device;
import com.zk.bll.entity.DeviceEvent;
import com.zk.bll.entity.DeviceOption;
import com.zk.bll.entity.DeviceVerifyMode;
import com.zk.bll.entity.Holiday;
import com.zk.bll.entity.Level;
import com.zk.bll.entity.LevelDept;
import com.zk.bll.entity.Person;
import com.zk.bll.entity.TimeSeg;
import com.zk.bll.entity.Transaction;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The caller module's part of the model: one concrete entity for each base class of the layer, and
 * the door, which is the module's own.
 */
public class AccEntities {

	@Entity(name = "AccDevice")
	public static class AccDevice extends Device<AccDeviceOption, AccDoor, AccAuxIn> {
	}

	@Entity(name = "AccDeviceOption")
	public static class AccDeviceOption extends DeviceOption<AccDevice> {
	}

	@Entity(name = "AccAuxIn")
	public static class AccAuxIn extends AuxIn<AccDevice> {
	}

	@Entity(name = "AccDeviceVerifyMode")
	public static class AccDeviceVerifyMode extends DeviceVerifyMode<AccDevice> {
	}

	@Entity(name = "AccDeviceEvent")
	public static class AccDeviceEvent extends DeviceEvent {
	}

	@Entity(name = "AccHoliday")
	public static class AccHoliday extends Holiday {
	}

	@Entity(name = "AccTimeSeg")
	public static class AccTimeSeg extends TimeSeg {
	}

	/**
	 * Through these type arguments, a level points to a time segment and a level-department row
	 * points to a level.
	 */
	@Entity(name = "AccLevel")
	public static class AccLevel extends Level<AccTimeSeg> {
	}

	@Entity(name = "AccLevelDept")
	public static class AccLevelDept extends LevelDept<AccLevel> {
	}

	@Entity(name = "AccTransaction")
	public static class AccTransaction extends Transaction {
	}

	@Entity(name = "AccPerson")
	public static class AccPerson extends Person {
	}

	@Entity(name = "AccDoor")
	public static class AccDoor {
		@Id
		@GeneratedValue
		public Integer id;
		public Short doorNo;
		/**
		 * Many doors may point to one device, and the door's row holds the device key. With no
		 * cascade, the device must be saved as well for the door to be stored.
		 */
		@ManyToOne
		public AccDevice device;
	}
}
