package obverio.tud;

/**
 * One cell of the Empresas grid: the URL of a company's logo.
 */
public class PhoneList {
	
	private String phone;
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
