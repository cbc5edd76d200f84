/*
 * Bean that receives its BeanFactory and ApplicationContext from Spring through the Aware
 * callbacks and copies each into WebSpringContextHelper. It must be declared in a context and
 * created before anything reads the helper, or those reads get null.
 */
package uy.com.tornenia.geopos.foodservice.resources;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class WebSpringContextLoader implements BeanFactoryAware, ApplicationContextAware {
	
	public void setApplicationContext(ApplicationContext applicationContext)
		throws BeansException {
		WebSpringContextHelper.setApplicationContext(applicationContext);
	}

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		WebSpringContextHelper.setBeanFactory(beanFactory);
	}

}
