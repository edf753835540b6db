package obverio.tud;

/**
 * One cell of the Empresas grid: the URL of a company's logo.
 */
public class PhoneList {
	
	private String logo;
	
	public String getLogo() {
		return logo;
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
}
