/*
 * Abstracts moving and turning a server-side silverfish; newInstance always returns the
 * reflection-backed implementation.
 */
package nezu.items.gravity.nms;

import org.bukkit.entity.Silverfish;

public interface NMS {
	
	public void setPosition(double x,double y,double z);
	public void setHeadRotation(float yaw);
	public boolean isDead();
	
	public static NMS newInstance(Silverfish s){
		return new ReflectNMS(s);
	}

}
