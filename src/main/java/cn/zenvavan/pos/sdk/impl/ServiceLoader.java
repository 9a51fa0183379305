/*
 * Maps each SDK interface to its implementation class and lazily creates one instance per
 * interface, caching it for later requests. The loader is a process-wide singleton created on the
 * first call to as(). getService checks the cache, then the config table, and builds the
 * implementation by reflection. clear empties the cache so the next request builds fresh objects,
 * and getServices iterates whatever is currently cached.
 */
package cn.zenvavan.pos.sdk.impl;

import cn.zenvavan.pos.sdk.ApnManager;
import cn.zenvavan.pos.sdk.AuthorizationManager;
import cn.zenvavan.pos.sdk.BeepManager;
import cn.zenvavan.pos.sdk.BizServiceInvoker;
import cn.zenvavan.pos.sdk.BizServiceProvider;
import cn.zenvavan.pos.sdk.BlueBoxManager;
import cn.zenvavan.pos.sdk.DataChannel;
import cn.zenvavan.pos.sdk.DockPictureManager;
import cn.zenvavan.pos.sdk.GasCardManager;
import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.LedLightManager;
import cn.zenvavan.pos.sdk.MagneticReader;
import cn.zenvavan.pos.sdk.MiniLightManager;
import cn.zenvavan.pos.sdk.Photograph;
import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.PsamManager;
import cn.zenvavan.pos.sdk.RSAManager;
import cn.zenvavan.pos.sdk.Scanner;
import cn.zenvavan.pos.sdk.ServiceManager;
import cn.zenvavan.pos.sdk.Sonar;
import cn.zenvavan.pos.sdk.UIManager;

import java.util.HashMap;
import java.util.Iterator;

final class ServiceLoader {
	
	private static ServiceLoader instance = null;
	
	/**
	 * Cache of created implementations keyed by interface, with at most one instance per key.
	 */
	private final HashMap<Class<?>, Object> services;
	
	/**
	 * Fixed table from interface to implementation class, filled once in the constructor.
	 */
	private final HashMap<Class<?>, Class<?>> configs;
	
	private ServiceLoader() {
		services = new HashMap<Class<?>, Object>();
		configs = new HashMap<Class<?>, Class<?>>();
		configs.put(GasCardManager.class, GasCardManagerImp.class);
		configs.put(MiniLightManager.class, MiniLightManagerImp.class);
		configs.put(DockPictureManager.class, DockPictureManagerImp.class);
		configs.put(BlueBoxManager.class, BlueBoxManagerImp.class);
		configs.put(RSAManager.class, RSAManagerImp.class);
		configs.put(BizServiceProvider.class, BizServiceProviderImp.class);
		configs.put(BeepManager.class, BeepManagerImp.class);
		configs.put(LedLightManager.class, LedLightManagerImp.class);
		configs.put(AuthorizationManager.class, AuthorizationManagerImp.class);
		configs.put(Sonar.class, SonarImp.class);
		configs.put(BizServiceInvoker.class, BizServiceInvokerImp.class);
		configs.put(ServiceManager.class, ServiceManagerImp.class);
		configs.put(PsamManager.class, PsamManagerImp.class);
		configs.put(MagneticReader.class, MagneticReaderImp.class);
		configs.put(LatticePrinter.class, LatticePrinterImp.class);
		configs.put(Printer.class, PrinterImp.class);
		configs.put(Photograph.class, PhotographImp.class);
		configs.put(Scanner.class, ScannerImp.class);
		configs.put(DataChannel.class, DataChannelImp.class);
		configs.put(ApnManager.class, ApnManagerImp.class);
		configs.put(UIManager.class, UIManagerImp.class);
	}
	
	final static ServiceLoader as(){
		if(instance == null){
			instance = new ServiceLoader();
		}
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	final<T> T getService(Class<?> clz){
		Object obj = services.get(clz);
		if(obj == null){
			Class<?> imp = configs.get(clz);
			try {
				// newInstance needs a no-argument constructor that this package can access.
				obj = imp.newInstance();
				services.put(clz, obj);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		// The unchecked cast is only checked at the caller's assignment, so a wrong target type
		// fails there with ClassCastException.
		return (T)obj;
	}
	
	final Iterator<Object> getServices(){
		// The iterator walks the live map, so clearing the cache during iteration can make it
		// throw ConcurrentModificationException.
		return services.values().iterator();
	}
	
	final void clear(){
		services.clear();
	}
}
