/*
 * Drives the server entity behind a Bukkit silverfish through reflection. A static block looks up
 * the three methods once, when the class loads, and builds their class names from the version
 * string AnvilAPI returns. Each instance takes its entity handle when it is constructed, and the
 * setters call the cached methods on that handle.
 */
package nezu.items.gravity.nms;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nezu.anvils.AnvilAPI;

import org.bukkit.entity.Silverfish;

public class ReflectNMS implements NMS{
	Object NMSentity;
	Silverfish silverfish;
	/**
	 * Shared by every instance; the version part of both package names comes from
	 * AnvilAPI.getVersionAPI.
	 */
	static Method setPosition,headRotation,getHandle;	
	
	static {
		String version;
		try {
			version = AnvilAPI.getVersionAPI();
		Class<?> classNMS=Class.forName("net.minecraft.server."+version+".EntitySilverfish");
		setPosition=classNMS.getMethod("setPosition",double.class,double.class,double.class);
		headRotation=classNMS.getMethod("setHeadRotation", float.class);
		getHandle=Class.forName("org.bukkit.craftbukkit."+version+".entity.CraftSilverfish").getMethod("getHandle");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ReflectNMS(Silverfish silverfish){
		this.silverfish=silverfish;
		try {
			// The handle is taken once here, so later calls act on this same entity object.
			this.NMSentity=getHandle.invoke(silverfish);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setPosition(double x, double y, double z) {
		try {
			setPosition.invoke(NMSentity, x,y,z);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setHeadRotation(float yaw)  {	
		try {
			headRotation.invoke(NMSentity, yaw);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean isDead() {
		// Asks the Bukkit wrapper, not the cached handle.
		return silverfish.isDead();
	}
	
}
