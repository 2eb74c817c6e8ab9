// Stand-in for TalkingData's ad tracking (not rebuilt): an order and its items, as text.
package com.tendcloud.appcpa;

public class Order {
	private final StringBuilder text = new StringBuilder();

	public static Order createOrder(String orderId, int total, String currencyType) {
		Order order = new Order();
		order.text.append(orderId).append(" total=").append(total).append(' ').append(currencyType);
		return order;
	}

	public Order addItem(String id, String name, int unitPrice, int count) {
		text.append(" item=").append(id).append(',').append(name).append(",price=").append(unitPrice).append(",count=").append(count);
		return this;
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
