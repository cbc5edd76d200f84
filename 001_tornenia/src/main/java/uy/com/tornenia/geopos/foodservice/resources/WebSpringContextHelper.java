/*
 * Static holder that lets code Spring doesn't build, such as servlets, reach the
 * ApplicationContext and BeanFactory. Spring-aware beans fill it through the setters; the getters
 * return null until then, and a later set replaces the earlier value.
 */
package uy.com.tornenia.geopos.foodservice.resources;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;

public class WebSpringContextHelper {
	
	private static ApplicationContext applicationContext;
	
	private static BeanFactory beanFactory;

	public void getSecurityManager() {
		
	}
	
	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}
	
	public static void setApplicationContext(ApplicationContext applicationContext) {
		WebSpringContextHelper.applicationContext = applicationContext;
	}
	
	public static BeanFactory getBeanFactory() {
		return beanFactory;
	}
	
	public static void setBeanFactory(BeanFactory beanFactory) {
		WebSpringContextHelper.beanFactory = beanFactory;
	}

}
