package uy.com.tornenia.geopos.foodservice.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Spring calls these setters when it creates this bean, publishing the factory and context through
 * SpringContextHolder for code outside Spring.
 */
public class BeanFactoryAwareImpl implements BeanFactoryAware,
		ApplicationContextAware {

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		SpringContextHolder.setBeanFactory(beanFactory);
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		SpringContextHolder.setApplicationContext(applicationContext);
	}

}
