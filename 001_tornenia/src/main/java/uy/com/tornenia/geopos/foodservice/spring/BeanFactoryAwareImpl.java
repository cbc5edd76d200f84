package uy.com.tornenia.geopos.foodservice.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

import uy.com.tornenia.geopos.foodservice.resources.WebSpringContextHelper;

/**
 * Spring calls these setters when it creates this bean, publishing the factory and context through
 * WebSpringContextHelper for code outside Spring.
 */
public class BeanFactoryAwareImpl implements BeanFactoryAware,
		ApplicationContextAware {

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		WebSpringContextHelper.setBeanFactory(beanFactory);
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		WebSpringContextHelper.setApplicationContext(applicationContext);
	}

}
