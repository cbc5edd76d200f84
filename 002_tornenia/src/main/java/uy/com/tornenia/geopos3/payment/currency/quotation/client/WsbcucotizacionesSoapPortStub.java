package uy.com.tornenia.geopos3.payment.currency.quotation.client;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMapping;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis client stub of the quotation port: execute is one document/literal SOAP call to the
 * endpoint address. The operation and the bean type mappings are public so that the stand-in
 * server (uy.com.tornenia.stubs.QuotationStandIn) reads and writes the same messages.
 */
public class WsbcucotizacionesSoapPortStub extends Stub implements WsbcucotizacionesSoapPort {

	private static final String NAMESPACE = "urn:wsbcucotizaciones";

	public WsbcucotizacionesSoapPortStub(URL endpointURL, javax.xml.rpc.Service service) {
		this.cachedEndpoint = endpointURL;
		this.service = service;
	}

	/** The Execute element in, the ExecuteResponse element out. */
	public static OperationDesc executeOperation() {
		OperationDesc operation = new OperationDesc("execute", new ParameterDesc[] { new ParameterDesc(
				new QName(NAMESPACE, "Execute"), ParameterDesc.IN, type(WsbcucotizacionesExecute.class),
				WsbcucotizacionesExecute.class, false, false) }, new QName(NAMESPACE, "ExecuteResponse"));
		operation.setReturnType(type(WsbcucotizacionesExecuteResponse.class));
		operation.setReturnClass(WsbcucotizacionesExecuteResponse.class);
		operation.setStyle(Style.DOCUMENT);
		operation.setUse(Use.LITERAL);
		return operation;
	}

	/** Maps the request, the response and the rows to Axis's bean serializers. */
	public static void registerTypes(TypeMapping mapping) {
		for (Class<?> bean : new Class<?>[] { Wsbcucotizacionesin.class, WsbcucotizacionesExecute.class,
				WsbcucotizacionesExecuteResponse.class, Wsbcucotizacionesout.class, Datoscotizacion.class })
			mapping.register(bean, type(bean), new BeanSerializerFactory(bean, type(bean)),
					new BeanDeserializerFactory(bean, type(bean)));
	}

	private static QName type(Class<?> bean) {
		return new QName(NAMESPACE, bean.getSimpleName());
	}

	public WsbcucotizacionesExecuteResponse execute(WsbcucotizacionesExecute parameters) throws RemoteException {
		Call call;
		try {
			call = _createCall();
		} catch (ServiceException e) {
			throw AxisFault.makeFault(e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		call.setOperation(executeOperation());
		call.setOperationName(new QName(NAMESPACE, "Execute"));
		registerTypes(call.getTypeMapping());
		return (WsbcucotizacionesExecuteResponse) call.invoke(new Object[] { parameters });
	}
}
